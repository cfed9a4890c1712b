/*
 * Narrows the coroutines copyable-throwable contract to a self-typed copy method.
 */
package unnamed;

public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> extends kotlinx.coroutines.CopyableThrowable<T> {
    T createCopy();
}
