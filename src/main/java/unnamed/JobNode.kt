/*
 * Extends the library's internal job node, reached through the visibility errors suppressed above,
 * so this node removes itself from its job when disposed, always reports active and belongs to no
 * node list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.NodeList
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

internal abstract class JobNode<out J : Job>(
    @JvmField val d: J
) : kotlinx.coroutines.JobNode<J>(d) {
    /**
     * Always true.
     */
    override val isActive: Boolean get() = true
    /**
     * Requires d to also be a JobSupport, otherwise the cast throws.
     */
    override fun dispose() { (d as JobSupport).removeNode(this) }
    override val list: NodeList? get() = null
    /**
     * The text is the class name and this node's hex address, then the job's hex address.
     */
    override fun toString(): String = classSimpleName + "@" + hexAddress + "[job@" + d.hexAddress + "]"
}
