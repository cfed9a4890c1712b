package unnamed

/**
 * The browser identity sent to sites and video hosts that refuse unknown clients.
 */
object UserAgents {
    private const val DEFAULT = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) " +
            "Chrome/90.0.4430.91 Mobile Safari/537.36"

    @JvmStatic
    fun getUserAgent(): String = DEFAULT
}
