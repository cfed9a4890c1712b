package unnamed

/**
 * Request headers a direct video link is played with.
 */
object LinkHeaders {
    // withRange asks the host for the whole file from its first byte, as some hosts require.
    @JvmStatic
    fun create(withRange: Boolean): Map<String, String> {
        val headers = linkedMapOf("User-Agent" to UserAgents.getUserAgent())
        if (withRange) headers["Range"] = "bytes=0-"
        return headers
    }
}
