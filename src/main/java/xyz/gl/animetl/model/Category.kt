package xyz.gl.animetl.model

import xyz.gl.animetl.api.AnimeSource

data class Category(
    var url: String,
    var title: String,
    var color: Int,
    var source: AnimeSource
) : SerialParcelable {

    companion object {
        @JvmField
        val CREATOR = SerialCreator(Category::class.java)
    }
}
