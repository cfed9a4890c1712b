package unnamed

import xyz.gl.animetl.api.AnimeSource

/**
 * Where the chosen anime source stands in the list of sources.
 */
object AnimeSourceConfig {

    @JvmStatic
    fun getCurrentSourceIndex(): Int = AnimeSource.values().indexOf(AdsPolicy.getAnimeSource())
}
