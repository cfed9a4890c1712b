package xyz.gl.animetl.model

data class LinkPlay(
    var link: String,
    var name: String,
    var quality: Int = 0,
    var order: Int = 0,
    var server: String = "",
    var referer: String = "",
    var isEmbed: Boolean = false,
    var cookie: String = "",
    var userAgent: String = "",
    var origin: String = "",
    var range: String = "",
    var isHls: Boolean = false,
    var isSlow: Boolean = false,
    var headers: Map<String, String> = emptyMap(),
    var isDubbed: Boolean = false
) : SerialParcelable {

    companion object {
        @JvmField
        val CREATOR = SerialCreator(LinkPlay::class.java)
    }
}
