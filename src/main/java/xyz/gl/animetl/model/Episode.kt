package xyz.gl.animetl.model

data class Episode(
    var url: String,
    var name: String,
    var data: String = "",
    var host: String = "",
    var slug: String? = null,
    var isWatched: Boolean = false
) : SerialParcelable {

    // An episode is known by its page address, in history and in site requests alike.
    val id: String
        get() = url

    companion object {
        @JvmField
        val CREATOR = SerialCreator(Episode::class.java)
    }
}
