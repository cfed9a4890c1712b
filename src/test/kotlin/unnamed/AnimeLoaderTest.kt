/*
 * Tests AnimeLoader and several per-site loaders against pages that ServedSite serves for a given
 * source. Search turns a result page into Anime objects, and fetchAnimeDetails fills year, type,
 * categories and episodes into the same object. loadLinks emits one list of LinkPlay per page or
 * mirror it reads, and the links helper collects those lists by blocking until the observable
 * completes. The last tests use a fake loader, Listed, to check the rules that match an anime
 * across sources by title, type and year, and the helpers that compare years and episode numbers.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.animefreak.AnimefreakLoader
import xyz.gl.animetl.api.animefrenzy.AnimefrenzyLoader
import xyz.gl.animetl.api.chiaanime.ChiaanimeLoader
import xyz.gl.animetl.api.myanimelist.MyanimelistLoader
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class AnimeLoaderTest {
    private var site: ServedSite? = null

    @After
    fun stop() {
        site?.server?.shutdown()
    }

    /**
     * Stores the new site in the field before returning it, so stop() can find it.
     */
    private fun serve(source: AnimeSource, vararg pages: Pair<String, String>) = ServedSite(source, *pages).also { site = it }

    /**
     * toList gathers every list the observable emits, in order, and blockingGet waits for
     * completion.
     */
    private fun links(loader: AnimeLoader, anime: Anime, index: Int = 0): List<List<LinkPlay>> =
            loader.loadLinks(anime, index).toList().blockingGet()

    @Test
    fun everySourceGetsALoaderOfItsOwn() {
        // For each AnimeSource, createLoader must give a loader that reports that same source
        // back.
        for (source in AnimeSource.values()) assertEquals(source, AnimeLoader.createLoader(source).getSource())
    }

    @Test
    fun sharedFormSearchesReadsDetailsAndEmitsLinks() {
        // Paths are matched with their query strings. The /about link has no image, and single()
        // fails if search returns it. The detail page lists episode 2 before 1, yet the names must
        // come out as 1, 2.
        val site = serve(AnimeSource.ANIMEHAY,
                "/tim-kiem?keyword=naruto" to """<a href="/naruto"><img src="/n.jpg" alt="Naruto"></a><a href="/about">About</a>""",
                "/naruto/ep-1" to """<video><source src="/v/1.mp4" size="720"></video><iframe src="//mp4upload.com/embed-1"></iframe>""",
                "/naruto" to """<p>Type: TV Series</p><p>Released: 2002</p><a href="/naruto/ep-2">Episode 2</a><a href="/naruto/ep-1">Episode 1</a>""")
        val loader = AnimeLoader.createLoader(AnimeSource.ANIMEHAY)

        val anime = loader.searchAnime("naruto").single()
        assertEquals("Naruto" to "${site.base}/naruto", anime.title to anime.url)
        loader.fetchAnimeDetails(anime)
        assertEquals("2002", anime.year)
        assertFalse(anime.isMovie)
        assertEquals(listOf("1", "2"), anime.episodes.map { it.name })

        val links = links(loader, anime).flatten()
        // The direct video source becomes a link whose quality is its size attribute and whose
        // referer is the episode page. The protocol-relative iframe becomes an embed link with
        // https added.
        assertEquals(LinkPlay("${site.base}/v/1.mp4", "[AH][DR]", 720, referer = "${site.base}/naruto/ep-1"), links[0])
        assertEquals("https://mp4upload.com/embed-1" to true, links[1].link to links[1].isEmbed)
    }

    @Test
    fun gogoanimeSearchAndMirrors() {
        // Mirrors are read from data-video attributes, and each one arrives as its own list, so
        // the links below are taken with single().
        serve(AnimeSource.GOGOANIME,
                "/search.html?keyword=one" to """<ul class="items"><li><div class="img"><img src="o.jpg"></div>
                    <p class="name"><a href="/category/one-piece" title="One Piece">One Piece</a></p><p class="released">Released: 1999</p></li></ul>""",
                "/one-piece-episode-1" to """<div class="anime_muti_link"><a data-video="//streamtape.com/e/x">a</a><a data-video="https://dood.to/e/y">b</a></div>""")
        val loader = GogoanimeLoader()
        val anime = loader.searchAnime("one").single()
        // The result url joins the relative href to the source's url, and the year comes from the
        // released line.
        assertEquals(listOf("One Piece", "1999", "${AnimeSource.GOGOANIME.url}/category/one-piece"), listOf(anime.title, anime.year, anime.url))

        anime.episodes = listOf(Episode("${AnimeSource.GOGOANIME.url}/one-piece-episode-1", "1"))
        val links = links(loader, anime)
        assertEquals(listOf("https://streamtape.com/e/x", "https://dood.to/e/y"), links.map { it.single().link })
        assertEquals("[GA][ST]", links[0][0].name)
    }

    @Test
    fun web4animeSearchFormAndDetails() {
        // Search is a POST to the admin ajax path. The title loses its "(Dub)" suffix, the year
        // comes from the meta line, and the relative thumbnail is resolved against the site.
        val site = serve(AnimeSource.WEB_4ANIME,
                "/wp-admin/admin-ajax.php" to """<div class="item"><a href="BASE/anime/dororo">Dororo (Dub)</a><img src="/d.jpg"><div class="meta">2019 TV</div></div>""",
                "/anime/dororo" to """<div class="content"><p>Dororo (TV)</p><a href="BASE/genre/action">Action</a></div>
                    <div class="details"><a href="/year/2019">2019</a><a href="/type/tv">TV Series</a></div>
                    <ul class="episodes"><li><a href="BASE/dororo-episode-01">01</a></li><li><a href="BASE/dororo-episode-02">02</a></li></ul>""")
        val loader = Web4animeLoader()
        val anime = loader.searchAnime("dororo").single()
        assertEquals(listOf("Dororo", "2019", "${site.base}/d.jpg"), listOf(anime.title, anime.year, anime.thumbnail))
        // takeRequest returns the first request the server received, which is the search post with
        // its keyword in the form body.
        assertTrue(site.server.takeRequest().body.readUtf8().contains("aslp=dororo"))

        loader.fetchAnimeDetails(anime)
        assertEquals(listOf("1", "2"), anime.episodes.map { it.name })
        assertEquals(listOf("Action"), anime.categories.map { it.title })
        // Zero-padded names 01 and 02 become 1 and 2, and currentEpisode ends at 2, the higher of
        // the two.
        assertEquals(2, anime.currentEpisode)
    }

    @Test
    fun animefreakEpisodesAskForTheSlugItsSearchKept() {
        // Search reads JSON, drops "(TV)" from the name and keeps seo_name as the slug;
        // getEpisodes then asks for /watch/<slug>. The first tnContent block is empty, so episodes
        // must come from the later one.
        val site = serve(AnimeSource.ANIMEFREAK,
                "/search/topSearch" to """{"data":[{"name":"Bleach (TV)","seo_name":"bleach","aired":1096588800,"episodes":[{"episode_name":"Episode 1"}]}]}""",
                "/watch/bleach" to """<div class="tnContent"></div><div class="tnContent"><a href="BASE/watch/bleach/episode/1">Episode 1</a></div>""")
        val loader = AnimefreakLoader()
        val anime = loader.searchAnime("bleach").single()
        assertEquals("Bleach" to "bleach", anime.title to anime.slug)
        assertEquals(listOf("${site.base}/watch/bleach/episode/1" to "1"), loader.getEpisodes(anime).map { it.url to it.name })
    }

    @Test
    fun animefrenzyAndChiaanimeDetailsAskForWhatTheirSearchStored() {
        // The search result's _id is what the details request asks for, at /api/anime/<id>.
        serve(AnimeSource.ANIMEFRENZY,
                "/api/search" to """{"data":[{"_id":"a1","canonicalTitle":"Mob Psycho","slug":"mob"}]}""",
                "/api/anime/a1" to """{"data":{"year":"2016","type":"tv","episodes":[{"slug":"mob-1","episode_number":"1","videos":[{"video_id":"v1","host":"vidstream"}]}]}}""")
        val frenzy = AnimefrenzyLoader()
        val anime = frenzy.fetchAnimeDetails(frenzy.searchAnime("Mob").single())
        assertEquals("2016" to listOf("1"), anime.year to anime.episodes.map { it.name })
        // Shuts down the first server before the second site is served.
        stop()

        // The title loses "(TV)", the year is taken from the Aired line, and the episode comes
        // from the itemprop="episode" block.
        val site = serve(AnimeSource.CHIAANIME,
                "/search" to """<a href="BASE/anime/k-on">K-On! (TV)</a>""",
                "/anime/k-on" to """<div id="main"><div class="post"><div class="d">Aired: Apr 2009</div></div></div>
                    <div itemprop="episode"><a href="BASE/k-on-1">Episode 1</a></div>""")
        val chia = ChiaanimeLoader()
        val kon = chia.fetchAnimeDetails(chia.searchAnime("k-on").single())
        assertEquals(listOf("K-On!", "2009", "${site.base}/k-on-1"), listOf(kon.title, kon.year, kon.episodes.single().url))
    }

    @Test
    fun myanimelistKeepsTheEpisodeTotalAsText() {
        // totalEpisodes is text, so "26" is compared as a string, and the year is the first year
        // of the Aired range.
        serve(AnimeSource.MYANIMELIST, "/anime/1" to """<div id="content">Type: TV</div><div class="spaceit">Aired: Apr 3, 1998 to Apr 24, 1999</div>
                <div class="spaceit">Episodes: 26</div><a href="/userrecs">recs</a>""")
        val anime = MyanimelistLoader().fetchAnimeDetails(Anime("${AnimeSource.MYANIMELIST.url}/anime/1", "Cowboy Bebop", source = AnimeSource.MYANIMELIST))
        assertEquals(listOf("1998", "26"), listOf(anime.year, anime.totalEpisodes))
        assertFalse(anime.isMovie)
    }

    @Test
    fun oroanimeAsksForTheEpisodeBySlug() {
        // The anime's own url is empty; the request path is built from its id and the episode url
        // used as a slug. The only link comes from "alternative", because defaultServer is empty.
        val site = serve(AnimeSource.OROANIME,
                "/api/anime/7/episodes/ep-3" to """{"alternative":[{"link":"https://mixdrop.co/e/3"}],"defaultServer":[]}""")
        val loader = OroanimeLoader()
        val anime = Anime("", "Dr. Stone", id = "7", source = AnimeSource.OROANIME, episodes = listOf(Episode("ep-3", "3")))
        assertEquals("https://mixdrop.co/e/3", links(loader, anime).single().single().link)
        // paths() lists the requested paths, and single() proves exactly one request was made.
        assertEquals("/api/anime/7/episodes/ep-3", site.paths().single())
    }

    // A loader whose search answers the given results and whose details change nothing.
    private class Listed(val results: List<Anime>) : AnimeLoader() {
        /**
         * Url of each anime passed to fetchAnimeDetails, in call order, so a test can see which
         * candidates matching looked at.
         */
        val detailed = mutableListOf<String>()
        override fun getSource() = AnimeSource.ANIMEKISA
        override fun searchAnime(keyword: String) = results
        override fun getEpisodes(anime: Anime) = anime.episodes
        override fun fetchAnimeDetails(anime: Anime) = anime.also { detailed += it.url }
        /**
         * Each episode gives one list whose only link address is the episode url, which shows
         * which episode a load picked.
         */
        override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) =
                emitter.onNext(listOf(LinkPlay(episode.url, "[AK][DR]")))
    }

    /**
     * Builds an ANIMEKISA anime whose episode urls are "<url>/<name>", so a link's address shows
     * both the anime and the episode.
     */
    private fun anime(url: String, title: String, year: String, movie: Boolean = false, vararg episodes: String) =
            Anime(url, title, isMovie = movie, year = year, source = AnimeSource.ANIMEKISA, episodes = episodes.map { Episode("$url/$it", it) })

    @Test
    fun matchingTakesTheFirstResultWithSameNameTypeAndYear() {
        // The year is a full date and the title's letter case differs from some candidates; the
        // episode at index 1 is named "2".
        val raw = Anime("r", "Hunter x Hunter", year = "2011-10-02", source = AnimeSource.GOGOANIME, episodes = listOf(Episode("r/1", "1"), Episode("r/2", "2")))
        val loader = Listed(listOf(anime("a", "Hunter x Hunter", "1999"), anime("b", "HUNTER X HUNTER", "2011", true),
                anime("c", "Naruto", "2011"), anime("d", "hunter x hunter", "2011", false, "1", "2", "2")))

        // a has another year, b is a movie while raw is not, and c has another title, so d is
        // chosen. Letter case is ignored, and only the year part of the date is compared.
        assertEquals("d", loader.findMatchingAnime(raw, loader.results)!!.url)
        // c is never detailed, so titles are compared before details are fetched. a and b are
        // detailed even though their year or type rules them out, so those checks come after the
        // details call.
        assertEquals(listOf("a", "b", "d"), loader.detailed)
        // Index 1 of raw is episode "2". d has two episodes named "2", and each gives its own
        // list; both point at d/2 because their urls are built from the same name.
        assertEquals(listOf(listOf("d/2"), listOf("d/2")), links(loader, raw, 1).map { list -> list.map { it.link } })
    }

    @Test
    fun emptyOtherNamesDoNotMakeTitlesMatch() {
        val loader = Listed(emptyList())
        // Different titles must not match when neither anime has another name set, even if the
        // years agree.
        assertFalse(loader.isSameAnime(anime("a", "Bleach", "2004"), anime("b", "Naruto", "2004")))
        // One anime's otherName equal to the other's originalName is enough for a match, whatever
        // the main titles are.
        assertTrue(loader.isSameAnime(anime("a", "Bleach", "2004").apply { otherName = "Burichi" }, anime("b", "ブリーチ", "2004").apply { originalName = "Burichi" }))
    }

    @Test
    fun yearsAndEpisodeNumbers() {
        val loader = Listed(emptyList())
        // Only the leading year of a date counts. Two empty years never count as the same.
        assertTrue(loader.hasSameYear(anime("a", "", "2004-10-05"), anime("b", "", "2004")))
        assertFalse(loader.hasSameYear(anime("a", "", ""), anime("b", "", "")))
        assertFalse(loader.hasSameYear(anime("a", "", "2004"), anime("b", "", "2005")))
        // Every episode with the same name is kept, in list order, not just the first.
        val found = loader.filterEpisodesByNumber(Episode("x", "12"), listOf(Episode("a", "1"), Episode("b", "12"), Episode("c", "12")))
        assertEquals(listOf("b", "c"), found.map { it.url })
    }
}
