/*
 * Shows one anime source's search results as a tab whose keyword arrives as an EventBus
 * SearchEvent rather than through arguments. A new keyword resets the tab in the host activity and
 * clears the list, and createObservable then searches through the source's loader, or, while the
 * keyword is empty, returns an observable that never emits. Each result list passes through
 * mapResults, which reports its size for this tab to the host. The EventBus registration made in
 * onAttach is undone in onDetach.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xyz.gl.animetl.R
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime

class SearchFragment : BaseListFragment() {

    private lateinit var animeSource: AnimeSource
    private var tabIndex: Int = 0
    private lateinit var loader: AnimeLoader

    private var listener: SearchResultListener? = null
    private var keyword = ""

    companion object {
        /**
         * onCreate reads the source and tab index back from these arguments, so the fragment gets
         * its loader only when it is built here.
         */
        fun newInstance(animeSource: AnimeSource, i: Int): Fragment {
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("anime_source", animeSource)
                    putInt("index_tab", i)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animeSource = arguments?.getSerializable("anime_source") as AnimeSource
        tabIndex = arguments?.getInt("index_tab", 0)!!
        loader = AnimeLoader.createLoader(animeSource)
    }

    override fun getEmptyMessage(): String {
        return requireContext().getString(R.string.search_no_movie)
    }

    override fun getEmptyIcon(): Int {
        return R.drawable.ic_hourglass_empty_black_48dp
    }

    override fun onItemsLoaded(items: List<Anime>) {
    }

    override fun isPaginated(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is paired with the unregister in onDetach.
        EventBus.getDefault().register(this)
        // The listener is set only when the host activity implements SearchResultListener;
        // otherwise tab resets and result counts go nowhere.
        if (activity is SearchResultListener) {
            this.listener = activity as SearchResultListener
        }
    }

    @Subscribe
    fun onEvent(event: SearchEvent) {
        // Repeating the current keyword does nothing, so existing results are not cleared again.
        if (event.keyword != keyword) {
            keyword = event.keyword
            listener?.onTabReset(tabIndex)
            clearResults()
            ErrorLogger.logMessage("Search", "${animeSource.animeSourceCode} $keyword")
        }
    }

    override fun createObservable(): Observable<List<Anime>> {
        // Before any SearchEvent the keyword is empty, and the list gets an observable that
        // neither emits nor completes.
        return if (keyword.isNotEmpty()) {
            loader.searchAnimeAsync(keyword)
        } else {
            Observable.create(EmptyEmitter)
        }
    }

    /**
     * The result is cast to a list of Anime, and its size is reported before the same list is
     * returned.
     */
    override fun mapResults(o: Any): List<Anime> {
        return notifyResultCount(o as List<Anime>)
    }

    override fun createAdapter(): BaseListAdapter<Anime, *> {
        return AnimeListAdapter()
    }

    /**
     * subscribe calls nothing on the emitter, so a subscriber sees no items, no completion and no
     * error.
     */
    private object EmptyEmitter: ObservableOnSubscribe<List<Anime>> {
        override fun subscribe(it: ObservableEmitter<List<Anime>>) {

        }
    }

    interface SearchResultListener {

        fun onTabReset(i: Int)

        fun onResultsCount(i: Int, count: Int)

    }

    /**
     * For example, 12 results on tab 1 call onResultsCount(1, 12).
     */
    fun notifyResultCount(data: List<Anime>): List<Anime> {
        listener?.onResultsCount(tabIndex, data.size)
        return data
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }
}
