/*
 * Holds one ReflectionFactory for the process and forwards Kotlin reflection requests to it. The
 * factory is chosen once, when the object is first used. If the full kotlin-reflect implementation
 * can be loaded by name it is used; otherwise the basic factory is. The reference wrappers hand
 * each reference to the factory and then return the reference object itself as the reflected
 * function or property.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KMutableProperty2
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2

object ReflectionHolder {
    // Uses the full kotlin-reflect factory when it is on the classpath, else the basic one
    val reflectionFactory: ReflectionFactory = run {
        var factory: ReflectionFactory? = null
        // Class.forName plus newInstance needs a public no-argument constructor; a missing class,
        // a wrong type or an inaccessible constructor is swallowed so the fallback below applies,
        // while other exceptions are not caught here.
        try {
            val className = "kotlin.reflect.jvm.internal.ReflectionFactoryImpl"
            factory = Class.forName(className).newInstance() as ReflectionFactory
        } catch (ex: ClassCastException) {
        } catch (ex: ClassNotFoundException) {
        } catch (ex: InstantiationException) {
        } catch (ex: IllegalAccessException) {
        }

        factory
        ?: ReflectionFactory()
    }

    /**
     * One zero-length array shared by all users of this object.
     */
    val emptyKClasses = emptyArray<KClass<*>>()

    fun function(reference: FunctionReference): KFunction<*> {
        // The factory's return value is discarded, and the caller always gets back the same
        // reference it passed in; the property wrappers below follow the same pattern.
        reflectionFactory.function(reference)
        return reference
    }

    fun kotlinClass(jClass: Class<*>): KClass<out Any> {
        return reflectionFactory.getOrCreateKotlinClass(jClass)
    }

    fun kotlinPackage(jClass: Class<*>): KDeclarationContainer {
        // This single-argument overload delegates with an empty module name.
        return reflectionFactory.getOrCreateKotlinPackage(jClass, "")
    }

    fun kotlinPackage(jClass: Class<*>, moduleName: String): KDeclarationContainer {
        return reflectionFactory.getOrCreateKotlinPackage(jClass, moduleName)
    }

    fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> {
        reflectionFactory.mutableProperty0(reference)
        return reference
    }

    fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<*, *> {
        reflectionFactory.mutableProperty1(reference)
        return reference
    }

    fun mutableProperty2(reference: MutablePropertyReference2): KMutableProperty2<*, *, *> {
        reflectionFactory.mutableProperty2(reference)
        return reference
    }

    fun property0(reference: PropertyReference0): KProperty0<*> {
        reflectionFactory.property0(reference)
        return reference
    }

    fun property1(reference: PropertyReference1): KProperty1<*, *> {
        reflectionFactory.property1(reference)
        return reference
    }

    fun property2(reference: PropertyReference2): KProperty2<*, *, *> {
        reflectionFactory.property2(reference)
        return reference
    }

    /**
     * Both render functions go through renderLambdaToString, so a function and a lambda are
     * rendered the same way.
     */
    fun renderType(function: FunctionBase<*>): String = reflectionFactory.renderLambdaToString(function)
    fun renderLambda(lambda: Lambda<*>): String = reflectionFactory.renderLambdaToString(lambda)
}
