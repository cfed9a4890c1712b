package xyz.gl.animetl.model

import xyz.gl.animetl.api.AnimeSource

data class Anime(
    var url: String,
    var title: String,
    var thumbnail: String = "",
    var isMovie: Boolean = false,
    var score: String = "",
    var totalEpisodes: String = "",
    var currentEpisode: Int = 0,
    // The anime's own id where its site has one, else its page: the key of its watch history.
    var id: String = url,
    var slug: String = "",
    var description: String = "",
    var episodeTitle: String = "",
    var year: String = "",
    var otherName: String = "",
    var isDubAnime: Boolean = false,
    var originalName: String = "",
    var keyword: String = "",
    var startDate: String = "",
    var episodes: List<Episode> = emptyList(),
    var categories: List<Category> = emptyList(),
    var ratingCount: String = "",
    var episodesUrl: String = "",
    var recommendationsUrl: String = "",
    var source: AnimeSource,
    var updatedAt: Long = 0L,
    var status: String = "",
    var type: String = "",
    var isFavorite: Boolean = false
) : SerialParcelable {

    val hasEpisodeCount: Boolean
        get() = currentEpisode > 0

    // The first category stands for the anime when related titles are looked up.
    val mainCategory: Category?
        get() = categories.firstOrNull()

    companion object {
        @JvmField
        val CREATOR = SerialCreator(Anime::class.java)
    }
}
