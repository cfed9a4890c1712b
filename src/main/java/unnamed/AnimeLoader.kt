/*
 * Loads playable links for one episode of an anime from one or many streaming sources, and hands
 * them to a resolver or straight to a callback. Each subclass supplies searchAnime, getEpisodes,
 * fetchAnimeDetails and getSource. The base class turns these blocking calls into single-shot
 * RxJava streams. When a source differs from the anime's own source, loadLinks first searches it
 * for the same title, movie flag and year, then for the same episode name. The companion runs one
 * such stream per source on the io scheduler and sends results to LinkListConsumer on the main
 * thread. It also keeps a shared list of links already resolved so none is resolved twice.
 */
package unnamed

import android.content.Context

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONException

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.animefreak.AnimefreakLoader
import xyz.gl.animetl.api.animefrenzy.AnimefrenzyLoader
import xyz.gl.animetl.api.chiaanime.ChiaanimeLoader
import xyz.gl.animetl.api.myanimelist.MyanimelistLoader
import xyz.gl.animetl.api.provider.Rovideo
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.CategorySection
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

abstract class AnimeLoader {

    init {
        val name = javaClass.simpleName
    }

    /**
     * Each subscription can emit more than one list: one per matched episode, or a single empty
     * list when nothing matches. Any exception thrown by the blocking calls inside create,
     * including an out-of-range episodeIndex, ends the stream with onError instead of onComplete.
     */
    fun loadLinks(animeRaw: Anime, episodeIndex: Int): Observable<List<LinkPlay>> {
        return Observable.create(object : ObservableOnSubscribe<List<LinkPlay>> {
            override fun subscribe(it: ObservableEmitter<List<LinkPlay>>) {
                // Same source: use the requested episode directly; otherwise search this source for a match
                if (getSource() == animeRaw.source) {
                    val episode = animeRaw.episodes[episodeIndex]
                    emitEpisodeLinks(episode, animeRaw, it)
                }
                else {
                    // An empty keyword falls back to the title, so the search never runs with an
                    // empty string from this field.
                    val keyword = animeRaw.keyword.ifEmpty { animeRaw.title }
                    val searchAnimes = searchAnime(keyword)
                    // Each candidate that passes the title check costs one details request in
                    // findMatchingAnime, so a long search result list can mean many requests.
                    val findMatch = findMatch(this@AnimeLoader, animeRaw, searchAnimes)
                    ErrorLogger.logMessage("Loader", findMatch.toString())
                    if (findMatch != null) {
                        var episodes = getEpisodes(findMatch)
                        ErrorLogger.logMessage("Loader", episodes.toString())
                        if (episodes.isEmpty()) {
                            it.onNext(emptyList())
                        }
                        else {
                            // Movies skip the filter, so every episode of a matched movie has its
                            // links emitted. For series, only episodes named exactly like the
                            // requested one are kept.
                            if (!findMatch.isMovie) episodes = filterEpisodes(this@AnimeLoader, animeRaw.episodes[episodeIndex], episodes)
                            if (!episodes.isEmpty()) for (ep in episodes) {
                                emitEpisodeLinks(ep, findMatch, it)
                            }
                            else it.onNext(emptyList())
                        }
                    }
                    else it.onNext(emptyList())
                }
                // Runs only after all emitEpisodeLinks calls return, so overrides must emit
                // synchronously to be seen before completion.
                it.onComplete()
            }
        })
    }

    /**
     * Walks the search results in order and returns the first one that passes every check, with
     * full details. A candidate must match by title or alternate name, then share the movie flag
     * and the release year with the requested anime. For example, a candidate titled "X" with
     * details year "2019" is rejected when the raw anime's year starts with "2020", and the loop
     * goes on to the next candidate. Returns null when nothing qualifies or the list is empty.
     */
    @Throws(IOException::class, JSONException::class)
    fun findMatchingAnime(anime: Anime, list: List<Anime>): Anime? {
        for (e in list) {
            if (isSameAnime(anime, e)) {
                val anime2 = fetchAnimeDetails(e)
                if (anime.isMovie == anime2.isMovie) {
                    if (hasSameYear(anime, anime2)) {
                        return anime2
                    }
                    ErrorLogger.logMessage("Loader", anime.year + " " + anime2.year)
                } else {
                    ErrorLogger.logMessage("Loader", anime.isMovie.toString() + " " + anime2.isMovie)
                }
            } else {
                ErrorLogger.logMessage("Loader", anime.title + " " + e.title)
            }
        }
        return null
    }

    /**
     * Compares episode names exactly, not numbers. With a requested "Episode 5" and a list of
     * "Episode 4", "Episode 5" and "Episode 5", both "Episode 5" entries are returned in their
     * list order.
     */
    fun filterEpisodesByNumber(episode: Episode, list: List<Episode>): List<Episode> {
        val list2 = mutableListOf<Episode>()
        for (e in list) {
            if (episode.name == e.name) {
                list2.add(e)
            }
        }
        return list2
    }

    /**
     * Titles are compared ignoring case in the default locale. Other and original names are
     * compared crosswise and exactly, when set.
     */
    open fun isSameAnime(rawAnime: Anime, anime: Anime): Boolean = (rawAnime.title.lowercase(Locale.getDefault()) == anime.title.lowercase(Locale.getDefault())) || (rawAnime.otherName.isNotEmpty() && rawAnime.otherName == anime.originalName) || (rawAnime.originalName.isNotEmpty() && rawAnime.originalName == anime.otherName)

    // Compares the first four characters (the year) of both release dates
    open fun hasSameYear(rawAnime: Anime, anime: Anime): Boolean = (rawAnime.year.length > 0) && (anime.year.length > 0) && rawAnime.year.substring(0, 4) == anime.year.substring(0, 4)

    /**
     * The default source never emits and never completes, so a subscriber gets no categories and
     * no completion unless a subclass overrides this.
     */
    open fun fetchCategories(): Observable<List<CategorySection>> = Observable.create(NoopCategoryEmitter)

    abstract fun searchAnime(keyword: String): List<Anime>

    /**
     * Runs fetchAnimeDetails on whatever scheduler the caller subscribes on. A thrown IOException
     * or JSONException reaches the subscriber as onError.
     */
    fun getAnimeDetailsAsync(anime: Anime): Observable<Anime> = Observable.create(object : ObservableOnSubscribe<Anime> {
        override fun subscribe(it: ObservableEmitter<Anime>) {
            it.onNext(fetchAnimeDetails(anime))
            it.onComplete()
        }
    })

    /**
     * Default yields no links. Subclasses override this, or emitEpisodeLinks when they need to
     * emit several lists or emit asynchronously.
     */
    open fun getEpisodeLinks(episode: Episode, anime: Anime): List<LinkPlay> = emptyList()

    open fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) = emitter.onNext(getEpisodeLinks(episode, anime))

    fun getEpisodesAsync(anime: Anime): Observable<List<Episode>> = Observable.create(object : ObservableOnSubscribe<List<Episode>> {
        override fun subscribe(it: ObservableEmitter<List<Episode>>) {
            it.onNext(getEpisodes(anime))
            it.onComplete()
        }
    })

    abstract fun getSource(): AnimeSource
    open fun getRelatedAnime(anime: Anime): Observable<List<Anime>> = Observable.create(NoopAnimeListEmitter)
    open fun observeAnime(): Observable<Anime> = Observable.create(NoopAnimeEmitter)
    @Throws(IOException::class, JSONException::class)
    abstract fun getEpisodes(anime: Anime): List<Episode>
    /**
     * Passed to delay in milliseconds for each loader's stream in loadFromAllSources.
     */
    open fun getTimeout(): Long = 0
    @Throws(IOException::class, JSONException::class)
    abstract fun fetchAnimeDetails(anime: Anime): Anime

    fun searchAnimeAsync(keyword: String): Observable<List<Anime>> = Observable.create(object : ObservableOnSubscribe<List<Anime>> {
        override fun subscribe(it: ObservableEmitter<List<Anime>>) {
            it.onNext(searchAnime(keyword))
            it.onComplete()
        }
    })

    /**
     * All state here is static and shared by every loader and every concurrent loadFromAllSources
     * call.
     */
    companion object {
        // Links already handed to a resolver, so each one is resolved only once
        @JvmField
        val processedLinks = arrayListOf<String>()

        // Returns the same mutable list, not a copy, so callers can clear or inspect which links
        // were already resolved.
        fun getProcessedLinks(): ArrayList<String> {
            return processedLinks
        }

        @Throws(IOException::class, JSONException::class)
        fun findMatch(loader: AnimeLoader, anime: Anime, list: List<Anime>): Anime? = loader.findMatchingAnime(anime, list)

        fun filterEpisodes(loader: AnimeLoader, episode: Episode, list: List<Episode>): List<Episode> = loader.filterEpisodesByNumber(episode, list)

        // Takes the companion as a parameter and forwards to it. This lets the nested consumer
        // call companion methods through an explicit instance.
        fun checkPlayable(instance: Companion, list: List<LinkPlay>): Boolean = instance.hasEmbedLink(list)

        fun playLink(instance: Companion, context: Context, play: LinkPlay, callback: LoaderCallback) = instance.resolveLink(context, play, callback)

        // The when covers each AnimeSource value, so adding a source to the enum requires a branch
        // here. Each call builds a fresh loader instance.
        fun createLoader(animeSource: AnimeSource): AnimeLoader = when (animeSource) {
            AnimeSource.ANIMEHAY            -> AnimehayLoader()
            AnimeSource.KICKASSANIME        -> KickassanimeLoader()
            AnimeSource.GOGOANIME           -> GogoanimeLoader()
            AnimeSource.WEB_4ANIME          -> Web4animeLoader()
            AnimeSource.ANIMEKISA           -> AnimekisaLoader()
            AnimeSource.BESTDUBBEDANIME     -> BestdubbedanimeLoader()
            AnimeSource.NWANIME             -> NwanimeLoader()
            AnimeSource.TOONGET             -> ToongetLoader()
            AnimeSource.WCOSTREAM           -> WcostreamLoader()
            AnimeSource.ANIMEFLIX           -> AnimeflixLoader()
            AnimeSource.ANIME8              -> Anime8Loader()
            AnimeSource.OROANIME            -> OroanimeLoader()
            AnimeSource.ANIMEDAO            -> AnimedaoLoader()
            AnimeSource.ANIMETOON           -> AnimetoonLoader()
            AnimeSource.ANIMEHD47           -> Animehd47Loader()
            AnimeSource.ANIMEAKI            -> AnimeakiLoader()
            AnimeSource.DARKANIME           -> DarkanimeLoader()
            AnimeSource.ANIMEJO             -> AnimejoLoader()
            AnimeSource.JUSTDUBS            -> JustdubsLoader()
            AnimeSource.ANIMEBAM            -> AnimebamLoader()
            AnimeSource.MASTERANI           -> MasteraniLoader()
            AnimeSource.THEWATCHCARTOONONLINE -> ThewatchcartoononlineLoader()
            AnimeSource.SITE_9ANIME         -> Site9animeLoader()
            AnimeSource.ANIMEHEAVEN         -> AnimeheavenLoader()
            AnimeSource.CHIAANIME           -> ChiaanimeLoader()
            AnimeSource.ANIMEFREAK          -> AnimefreakLoader()
            AnimeSource.CRUNCHYROLL         -> CrunchyrollLoader()
            AnimeSource.SITE_123ANIMES      -> Site123animesLoader()
            AnimeSource.ANIMEFRENZY         -> AnimefrenzyLoader()
            AnimeSource.APP_9ANIME          -> App9animeLoader()
            AnimeSource.ANIWATCHER          -> AniwatcherLoader()
            AnimeSource.SOCKSHARES          -> SocksharesLoader()
            AnimeSource.KISSANIMEFREE       -> KissanimefreeLoader()
            AnimeSource.MYANIMELIST         -> MyanimelistLoader()
        }

        // Returns true at the first embed link. An empty list gives false.
        fun hasEmbedLink(list: List<LinkPlay>): Boolean {
            for (element in list) {
                if (element.isEmbed) {
                    return true
                }
            }
            return false
        }

        // Builds the source list with the anime's own source first. When both policy flags allow
        // it, the default sources follow, without the own source, and then excluded sources are
        // removed. An excluded own source is removed as well. For example, with GOGOANIME as the
        // own source and nothing excluded, the list has 22 sources: GOGOANIME, then the other 21
        // defaults in order. Every stream goes into the returned CompositeDisposable, so disposing
        // it cancels all pending loads at once.
        fun loadFromAllSources(context: Context, anime: Anime, index: Int, callback: LoaderCallback): CompositeDisposable {
            val sl = arrayListOf<AnimeSource>()
            sl.add(anime.source)
            if (AdsPolicy.isMultiSourceEnabled() && AdsPolicy.isMultiSourceAllowed()) {
                val sources: List<AnimeSource> = getDefaultSources()
                for (t in sources) {
                    if (t != anime.source) {
                        sl.add(t)
                    }
                }
                val excludedSources = AppConfig.excludedSources
                for (t in excludedSources) {
                    sl.remove(t)
                }
            }
            val disposables = CompositeDisposable()
            for (source in sl) {
                val loader: AnimeLoader = createLoader(source)
                val consumer = LinkListConsumer(anime, index, context, callback, disposables)
                // Each stream is held back by its loader's getTimeout in milliseconds, runs on the
                // io scheduler, and delivers to the main thread. Errors are only logged and do not
                // affect the other sources.
                val disposable = loader.loadLinks(anime, index)
                        .delay(loader.getTimeout(), TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumer, LoadErrorConsumer)
                disposables.add(disposable)
            }
            return disposables
        }

        // A link already in processedLinks is ignored entirely. Otherwise the first matching
        // branch picks the extractor, so order matters: the /v/ path pattern is tested before any
        // host substring, and a link matching several substrings goes to the earliest one.
        fun resolveLink(context: Context, play: LinkPlay, callback: LoaderCallback) {
            val s = play.link
            ErrorLogger.logMessage("LOADER", s)
            if (!processedLinks.contains(s)) {
                // Uses matches, so the whole link must be an http or https address whose path is
                // exactly /v/ followed by one segment with no slash or query. A trailing query
                // string makes it fall through to the later checks.
                if ("https?:\\/\\/([^\\/]+)\\/v\\/([^\\/?]+)".toRegex().matches(s)) {
                    VideoPathExtractor.fetchLinks(s, play.name, play.userAgent, callback)
                } else if (s.contains("ok.ru")) {
                    OkRuExtractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("drive.google")) {
                    GoogleDriveExtractor.fetchLinks(s, play.name, play.cookie, callback)
                } else if (LinkResolver.canResolve(s)) {
                    LinkResolver.resolve(s, play.name, play.referer, callback)
                } else if (s.contains("moekawaii")) {
                    MoekawaiiExtractor.fetchLinks(s, play.name, play.cookie, play.referer, callback)
                } else if (s.contains("streamvn")) {
                    StreamvnExtractor.fetchLinks(s, play.name, play.cookie, play.referer, callback)
                } else if (s.contains("lotus.vn")) {
                    LotusExtractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("vidstreaming")) {
                    VidstreamingExtractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("cloud9")) {
                    Cloud9Extractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("mixdrop")) {
                    MixdropExtractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("mp4upload")) {
                    Mp4uploadExtractor.fetchLinks(s, play.name, play.origin, play.userAgent, callback)
                } else if ("uptostream|uptobox".toRegex().containsMatchIn(s)) {
                    UptoboxExtractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("gounlimited")) {
                    GounlimitedExtractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("streamx.me")) {
                    StreamxExtractor.fetchLinks(s, play.name, play.referer, callback)
                } else if (s.contains("openstream.io") && s.contains("hls")) {
                    OpenstreamExtractor.fetchLinks(s, play.name, callback)
                } else if (s.contains("streamtape")) {
                    StreamtapeExtractor.fetchLinks(s, play.name, play.referer, play.userAgent, callback)
                } else if (s.contains("dood.to")) {
                    DoodExtractor.fetchLinks(s, play.name, play.referer, callback)
                } else if (s.contains("mp4.sh")) {
                    Mp4shExtractor.fetchLinks(s, play.name, play.referer, callback)
                } else if (s.contains("gogo-stream")) {
                    GogoStreamExtractor.fetchLinks(s, play.name, play.referer, callback)
                } else if (s.contains("rovideo")) {
                    Rovideo.fetchLinks(s, play.name, play.referer, callback)
                } else if (s.contains("vodstream.xyz")) {
                    VodstreamExtractor.fetchLinks(s, play.name, play.referer, play.userAgent, callback)
                } else if (s.contains("gogo-play")) {
                    GogoPlayExtractor.fetchLinks(s, play.name, play.referer, callback)
                } else if (s.contains("cdnlow.xyz")) {
                    CdnlowExtractor.fetchLinks(s, play.name, play.referer, callback)
                }
                // Recorded even when no branch matched, so an unrecognized link is not tried again
                // later in the same process.
                processedLinks.add(s)
            }
        }

        // Builds a new list on each call. Its order sets the order in which loadFromAllSources
        // subscribes to secondary sources.
        fun getDefaultSources(): List<AnimeSource> = listOf(
            AnimeSource.KICKASSANIME,
            AnimeSource.GOGOANIME,
            AnimeSource.WEB_4ANIME,
            AnimeSource.BESTDUBBEDANIME,
            AnimeSource.NWANIME,
            AnimeSource.TOONGET,
            AnimeSource.ANIMEFLIX,
            AnimeSource.ANIME8,
            AnimeSource.OROANIME,
            AnimeSource.WCOSTREAM,
            AnimeSource.ANIMEAKI,
            AnimeSource.ANIMEDAO,
            AnimeSource.DARKANIME,
            AnimeSource.MASTERANI,
            AnimeSource.THEWATCHCARTOONONLINE,
            AnimeSource.ANIMEFREAK,
            AnimeSource.ANIMEHEAVEN,
            AnimeSource.CRUNCHYROLL,
            AnimeSource.APP_9ANIME,
            AnimeSource.SITE_123ANIMES,
            AnimeSource.ANIMEFRENZY,
            AnimeSource.KISSANIMEFREE
        )

        // Never emits or terminates; backs the default fetchCategories.
        object NoopCategoryEmitter : ObservableOnSubscribe<List<CategorySection>> {
            override fun subscribe(it: ObservableEmitter<List<CategorySection>>) {
            }
        }

        object NoopAnimeListEmitter : ObservableOnSubscribe<List<Anime>> {
            override fun subscribe(it: ObservableEmitter<List<Anime>>) {}
        }

        object NoopAnimeEmitter : ObservableOnSubscribe<Anime> {
            override fun subscribe(it: ObservableEmitter<Anime>) {}
        }

        // Wraps the throwable in an Exception before logging. That stream then ends, while streams
        // from other sources carry on.
        object LoadErrorConsumer : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                ErrorLogger.logException(Exception(e))
            }
        }

        // Only the context and callback are kept as fields.
        class LinkListConsumer(anime: Anime, index: Int,
                               private val context: Context, private val callback: LoaderCallback,
                               results: CompositeDisposable) : Consumer<List<LinkPlay>> {

            /**
             * Empty lists are dropped silently. When any link in a list is an embed, only the
             * first link of the list is resolved, whether or not that first link is the embed.
             * Otherwise the whole list goes to the callback.
             */
            override fun accept(list: List<LinkPlay>) {
                if (list.isNotEmpty()) {
                    if (checkPlayable(AnimeLoader.Companion, list)) {
                        playLink(AnimeLoader.Companion, context, list[0], callback)
                    } else {
                        callback.onLinksLoaded(list)
                    }
                }
            }
        }
    }

}
