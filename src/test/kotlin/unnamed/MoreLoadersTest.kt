/*
 * Checks site loaders one at a time against pages served locally by ServedSite. Each test maps
 * request paths to the HTML, JSON or playlist text a loader reads. A loader is driven through
 * search, then details or episodes, then link extraction. Its parsed titles, urls, years, movie
 * flags and links are compared with what the served text contains. The After hook stops whichever
 * server the last serve call created.
 */
package unnamed

import android.os.Parcel
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class MoreLoadersTest {
    /**
     * Holds the running test's site so stop() can shut its server even when an assertion fails.
     */
    private var site: ServedSite? = null

    @After
    fun stop() {
        site?.server?.shutdown()
    }

    /**
     * Path order matters, since ServedSite answers with the first entry whose path is a prefix of
     * the request.
     */
    private fun serve(source: AnimeSource, vararg pages: Pair<String, String>) = ServedSite(source, *pages).also { site = it }

    /**
     * Runs link extraction for the first episode, completes the stream itself, then collects every
     * emitted list and joins them. Links from several emissions come back as one list, in emission
     * order.
     */
    private fun links(loader: AnimeLoader, anime: Anime): List<LinkPlay> =
            Observable.create<List<LinkPlay>> { loader.emitEpisodeLinks(anime.episodes[0], anime, it); it.onComplete() }
                    .toList().blockingGet().flatten()

    /**
     * Title, url, movie flag, year, id and source in one list, so a single assertion compares them
     * all.
     */
    private fun Anime.shown() = listOf(title, url, isMovie, year, id, source)

    @Test
    fun kickassanimeReadsTheScriptJson() {
        // The search page carries its results as JSON inside a script, and the anime page lists
        // its episodes newest first.
        val site = serve(AnimeSource.KICKASSANIME,
                "/search" to """<script>var x = {"animes":[{"slug":"/anime/naruto","name":"Naruto","image":"/i/","poster":"n.jpg"}]}</script>""",
                "/anime/naruto" to """<script>var appData = {"anime":{"type":"Movie","startdate":"2002-10-03",""" +
                        """"episodes":[{"num":"2","slug":"/ep-2"},{"num":"1","slug":"/ep-1"}]}}</script>""",
                "/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=1280x720\nhttps://cdn.test/720.m3u8\n" +
                        "#EXT-X-STREAM-INF:BANDWIDTH=2,RESOLUTION=1920x1080\nhttps://cdn.test/1080.m3u8\n")
        val loader = KickassanimeLoader()
        // Right after search the year is still empty and the id equals the page url;
        // fetchAnimeDetails fills in the rest.
        val anime = loader.searchAnime("naruto").single()
        val url = "${site.base}/anime/naruto"
        assertEquals(listOf("Naruto", url, false, "", url, AnimeSource.KICKASSANIME), anime.shown())
        // The thumbnail is the image path followed by the poster name: /i/ plus n.jpg.
        assertEquals("/i/n.jpg", anime.thumbnail)
        loader.fetchAnimeDetails(anime)
        // type Movie sets the movie flag, and the year is the first part of startdate 2002-10-03.
        assertEquals(true to "2002", anime.isMovie to anime.year)
        // Episodes served as 2 then 1 come back as 1 then 2, each slug joined to the site base.
        assertEquals(listOf("1" to "${site.base}/ep-1", "2" to "${site.base}/ep-2"), loader.getEpisodes(anime).map { it.name to it.url })
        // the anime reaches the player parcelled in an intent, its episodes in the same order
        val parcel = Parcel.obtain().apply { writeParcelable(anime, 0); setDataPosition(0) }
        assertEquals(listOf("1", "2"), parcel.readParcelable<Anime>(Anime::class.java.classLoader)!!.episodes.map { it.name })
        // a master playlist whose stream lines end with the resolution
        val hls = Observable.create<List<LinkPlay>> { loader.extractHlsLinks("${site.base}/master.m3u8", url, it) }.blockingFirst()
        assertEquals(listOf(720 to "https://cdn.test/720.m3u8", 1080 to "https://cdn.test/1080.m3u8"), hls.map { it.quality to it.link })
    }

    @Test
    fun nwanimeSearchKeepsLinkAsIdAndTheYear() {
        // BASE in the served text becomes the server's base url before sending, so the page's
        // links are absolute.
        val site = serve(AnimeSource.NWANIME,
                "/search.php?keyword=bleach&page=1" to """<div class="resultswrapper"><a href="BASE/bleach"><img></a>
                    <div class="resultdetails"><a href="BASE/bleach">Bleach</a> TV 2004 Ongoing</div></div>""",
                "/bleach" to """<div class="info">Type Movie Status Done</div>
                    <div class="video-item"><a href="x">img</a><a href="BASE/bleach-12"><span class="ep">Episode 12</span></a></div>""")
        val loader = NwanimeLoader()
        val anime = loader.searchAnime("bleach").single()
        val url = "${site.base}/bleach"
        // The result line "TV 2004 Ongoing" yields year 2004 and no movie flag; the details page
        // then holds "Type Movie".
        assertEquals(listOf("Bleach", url, false, "2004", url, AnimeSource.NWANIME), anime.shown())
        loader.fetchAnimeDetails(anime)
        assertTrue(anime.isMovie)
        // Only the anchor holding the ep span becomes an episode, and "Episode 12" is cut to its
        // number.
        assertEquals(listOf("12" to "${site.base}/bleach-12"), anime.episodes.map { it.name to it.url })
    }

    @Test
    fun animejoSearchFlagsWhatIsNotTvAndDetailsReadTheYear() {
        // Two results, one typed tv and one movie, so the destructuring below gets exactly these
        // two, in page order.
        val site = serve(AnimeSource.ANIMEJO,
                "/search?keyword=one+piece" to """<div id="cons"><div class="ep-type">tv</div><a href="BASE/one-piece" id="epilink">One Piece</a></div>
                    <div id="cons"><div class="ep-type">movie</div><a href="BASE/op-film" id="epilink">One Piece Film</a></div>""",
                "/one-piece" to """<a class="beta">Aired 1999</a><div class="episode-latest"><a href="BASE/op-1">Episode 1</a></div>""",
                "/op-1" to """<script>var episode = {"videos":[{"id":"v1","host":"mp4upload"},{"id":"z","host":"unknown"}]}</script>""")
        val loader = AnimejoLoader()
        val (tv, film) = loader.searchAnime("one piece")
        val url = "${site.base}/one-piece"
        assertEquals(listOf("One Piece", url, false, "", url, AnimeSource.ANIMEJO), tv.shown())
        assertTrue(film.isMovie)
        loader.fetchAnimeDetails(tv)
        assertEquals("1999", tv.year)
        // "Aired 1999" gives the year, and "Episode 1" becomes episode 1.
        assertEquals(listOf("1" to "${site.base}/op-1"), tv.episodes.map { it.name to it.url })
        // The mp4upload video becomes an embed url built from id v1, with the episode page as
        // referer. The video with host unknown yields no link.
        assertEquals(listOf(LinkPlay("https://www.mp4upload.com/embed-v1.html", "[AJ][mp4upload]", referer = "${site.base}/op-1", isEmbed = true)),
                links(loader, tv))
    }

    @Test
    fun animedaoStripsBracketsAndKeepsThreeResults() {
        // Four identical cards, each with a (Dub) suffix on the title and a type-and-year line.
        val item = """<a href="/anime/dororo"><div class="ongoingtitle"><b>Dororo (Dub)</b></div><div class="col-xs-8">TV 2019</div></a>"""
        val site = serve(AnimeSource.ANIMEDAO,
                "/search/?search=dororo" to """<div class="col-xs-12">$item$item$item$item</div>""",
                "/anime/dororo" to """<a class="episode_well_link" href="/view/1"><div class="anime-title">Dororo Episode 1</div></a>""")
        val loader = AnimedaoLoader()
        val found = loader.searchAnime("dororo")
        // Four cards give three results.
        assertEquals(3, found.size)
        // The title is cut before the bracket, TV 2019 gives year 2019 and no movie flag, and the
        // relative href is joined to the base.
        assertEquals(listOf("Dororo", "${site.base}/anime/dororo", false, "2019", "${site.base}/anime/dororo", AnimeSource.ANIMEDAO), found[0].shown())
        assertEquals(listOf("1" to "${site.base}/view/1"), loader.getEpisodes(found[0]).map { it.name to it.url })
    }

    @Test
    fun animeakiTakesEpisodesFromTheEpisodesCardOnly() {
        // The details page holds two card bodies; the one titled Related must not supply episodes.
        val site = serve(AnimeSource.ANIMEAKI,
                "/search?keyword=akira" to """<div class="col-6"><a href="BASE/akira"></a><div class="movie-title">Akira Movie</div></div>""",
                "/akira" to """<p class="card-text">Released 1988</p><div class="card-body"><h5 class="card-title">Related</h5><a href="BASE/x">x</a></div>
                    <div class="card-body"><h5 class="card-title">All Episodes</h5><a href="BASE/akira-1">Ep 1</a></div>""",
                "/ep" to """<a class="movie-server" href="BASE/server"></a>""",
                "/server" to """<li class="movie-server" data-url-file="BASE/player"></li>""",
                "/player" to """{"files":[{"type":"player","files":[{"file":"BASE/v.mp4","label":"720p"}]},{"type":"embed","url":"https://mixdrop.co/e/1"}]}""")
        val loader = AnimeakiLoader()
        val anime = loader.fetchAnimeDetails(loader.searchAnime("akira").single())
        // "Akira Movie" marks the result as a movie, and "Released 1988" gives the year.
        assertEquals(listOf("Akira Movie", "${site.base}/akira", true, "1988", "${site.base}/akira", AnimeSource.ANIMEAKI), anime.shown())
        // Unlike the other loaders, this one keeps the link text "Ep 1" whole as the episode name.
        assertEquals(listOf("Ep 1" to "${site.base}/akira-1"), anime.episodes.map { it.name to it.url })

        // Points the episode at /ep. That page leads to /server and then to the /player JSON, so
        // link extraction follows the whole chain.
        anime.episodes = listOf(anime.episodes[0].copy(url = "${site.base}/ep"))
        // The player file gives a direct link with quality 720 from its 720p label, and the embed
        // entry gives an embed link with its own tag.
        assertEquals(listOf(LinkPlay("${site.base}/v.mp4", "[AK][EB]", 720), LinkPlay("https://mixdrop.co/e/1", "[AK][MI]", isEmbed = true)),
                links(loader, anime))
    }

    @Test
    fun site9animeReadsTheHtmlInsideItsJson() {
        // Three identical cards inside a JSON html field; the single quotes mean the JSON string
        // needs no escaping.
        val card = """<a href='/watch/dr-stone'><div class='info'><div>Dr. Stone (Dub) (TV)</div></div><span>2019</span></a>"""
        val site = serve(AnimeSource.SITE_9ANIME, "/ajax/film/search?keyword=stone" to """{"html":"$card$card$card"}""")
        val found = Site9animeLoader().searchAnime("stone")
        // Three cards give two results.
        assertEquals(2, found.size)
        // Both bracketed suffixes are cut from the title, and the (Dub) one also sets isDubAnime
        // below.
        assertEquals(listOf("Dr. Stone", "${site.base}/watch/dr-stone", false, "2019", "${site.base}/watch/dr-stone", AnimeSource.SITE_9ANIME), found[0].shown())
        assertTrue(found[0].isDubAnime)
    }

    @Test
    fun crunchyrollFiltersItsCachedCatalogue() {
        // The catalogue JSON is wrapped in a comment marker, which the loader has to strip before
        // parsing.
        val site = serve(AnimeSource.CRUNCHYROLL,
                "/ajax/" to """/*-secure-{"data":[{"link":"/naruto","name":"Naruto","type":"Series","id":"7"},""" +
                        """{"link":"/boruto","name":"Boruto Movie","type":"Movie","id":"8"}]}*/""",
                "/naruto" to """<ul><li class="season"><ul><li class="group-item"><a href="/naruto/ep-1"><span class="series-title">Episode 1</span></a></li></ul></li></ul>""")
        val loader = CrunchyrollLoader()
        // Search ignores case, so NARUTO matches Naruto. The id comes from the catalogue's id
        // field, not from the url.
        val naruto = loader.searchAnime("NARUTO").single()
        assertEquals(listOf("Naruto", "${site.base}/naruto", false, "", "7", AnimeSource.CRUNCHYROLL), naruto.shown())
        assertEquals(listOf("Boruto Movie" to true), loader.searchAnime("boruto").map { it.title to it.isMovie })
        // Two searches made one request, so the catalogue is fetched once and reused.
        assertEquals(1, site.server.requestCount)
        assertEquals(listOf("1" to "${site.base}/naruto/ep-1"), loader.getEpisodes(naruto).map { it.name to it.url })
    }

    @Test
    fun site123animesPostsTheEpisodeFormAndEmitsItsIframe() {
        // /anime/k-on/ep is listed before /anime/k-on because matching is by prefix. In the other
        // order, the episode request would get the anime page.
        val site = serve(AnimeSource.SITE_123ANIMES,
                "/search?keyword=kon" to """<div class="item"><a href="/anime/k-on">K-On!  Tv</a><p>Ep 001</p></div>""",
                "/anime/k-on/ep" to """<script>load("&strx=abc&x")</script>""",
                "/anime/k-on" to """<dl class="meta">Date aired: Apr 2009</dl><ul class="episodes"><a href="BASE/anime/k-on/ep" data-id="5" data-mk="m" data-base="2">Ep 012</a></ul>""",
                "/ajax/episode/info" to """<iframe width="1" src="//streamtape.com/e/k"></iframe>""")
        val loader = Site123animesLoader()
        val anime = loader.fetchAnimeDetails(loader.searchAnime("kon").single())
        // "K-On!  Tv" with its double space is read down to K-On!, and "Date aired: Apr 2009"
        // gives 2009.
        assertEquals(listOf("K-On!", "${site.base}/anime/k-on", true, "2009", "${site.base}/anime/k-on", AnimeSource.SITE_123ANIMES), anime.shown())
        // The episode data joins the data-id, data-base and data-mk attributes as
        // ep=5&server=2&id=m. "Ep 012" loses its leading zero.
        assertEquals(listOf("12" to "ep=5&server=2&id=m"), anime.episodes.map { it.name to it.data })

        // The protocol-relative iframe src //streamtape.com/e/k is returned with https: in front.
        assertEquals(listOf(LinkPlay("https://streamtape.com/e/k", "[OTA][ST]", isEmbed = true)), links(loader, anime))
        // Drains every recorded request; single fails unless exactly one of them is a POST.
        val post = (0 until site.server.requestCount).map { site.server.takeRequest() }.single { it.method == "POST" }
        // The POST body starts with the episode data, followed by the strx value read from the
        // episode page's script, abc here.
        assertTrue(post.body.readUtf8().startsWith("ep=5&server=2&id=m&strx=abc&gn=&logs="))
    }
}
