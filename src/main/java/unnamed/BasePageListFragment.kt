package unnamed

import android.os.Bundle
import io.reactivex.Observable
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import xyz.gl.animetl.R
import xyz.gl.animetl.model.Anime

/**
 * An anime list read from web pages: the first page is getBaseUrl(), each page names the next, and
 * the list ends on a page that names none.
 */
abstract class BasePageListFragment : BaseListFragment() {

    @Volatile
    private var nextPageUrl: String? = null

    abstract fun getBaseUrl(): String

    abstract fun parseAnimeList(body: String): List<Anime>

    abstract fun parseNextPageUrl(body: String): String?

    open fun getSourceTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nextPageUrl = getBaseUrl()
    }

    override fun isPaginated(): Boolean = true

    override fun hasNextPage(): Boolean = nextPageUrl != null

    override fun createObservable(): Observable<List<Anime>> {
        val url = nextPageUrl ?: return Observable.empty()
        return Observable.fromCallable {
            ErrorLogger.logMessage("PageList", "${getSourceTitle()} $url")
            val body = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
            // A link may be relative to the page that holds it.
            nextPageUrl = parseNextPageUrl(body)?.let { url.toHttpUrl().resolve(it)?.toString() }
            parseAnimeList(body)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun mapResults(o: Any): List<Anime> = o as List<Anime>

    override fun createAdapter(): BaseListAdapter<Anime, *> = AnimeListAdapter()

    override fun getEmptyMessage(): String = getString(R.string.no_anime)

    override fun getEmptyIcon(): Int = R.drawable.ic_hourglass_empty_black_48dp

    override fun onItemsLoaded(items: List<Anime>) {
    }

    companion object {
        private val client = OkHttpClient()
    }
}
