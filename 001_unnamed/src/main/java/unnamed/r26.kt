package unnamed

internal abstract class r26<out J : m26>(
    @JvmField val d: J
) : x06(), u16, g26 {
    /**
     * Always true.
     */
    override fun d(): Boolean = true
    /**
     * Requires d to also be an s26, otherwise the cast throws.
     */
    override fun dispose() { (d as s26).F0(this) }
    override fun e(): w26? = null
    override fun toString(): String = j16.a(this) + "@" + j16.b(this) + "[job@" + j16.b(d) + "]"
}
