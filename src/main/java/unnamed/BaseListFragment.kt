package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import xyz.gl.animetl.R
import xyz.gl.animetl.model.Anime

/**
 * A grid of anime. createObservable() runs off the main thread and each list it gives is mapped
 * through mapResults on the main thread, then shown; a load that ends with no anime shows the empty
 * message and icon. A paginated list loads again when scrolled to its end while hasNextPage(), and
 * adds each page to the ones before.
 */
abstract class BaseListFragment : BaseFragment() {

    private val items = ArrayList<Anime>()
    private var disposable: Disposable? = null
    private var loading = false
    lateinit var adapter: BaseListAdapter<Anime, *>

    abstract fun getEmptyMessage(): String

    abstract fun getEmptyIcon(): Int

    abstract fun onItemsLoaded(items: List<Anime>)

    abstract fun isPaginated(): Boolean

    abstract fun createObservable(): Observable<out Any>

    abstract fun mapResults(o: Any): List<Anime>

    abstract fun createAdapter(): BaseListAdapter<Anime, *>

    open fun hasNextPage(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = createAdapter()
        val list = findCachedView(R.id.list) as RecyclerView
        list.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.number_item_in_screen))
        list.adapter = adapter
        if (isPaginated()) {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1) && hasNextPage()) loadItems()
                }
            })
        }
        if (items.isEmpty()) loadItems() else adapter.submitList(ArrayList(items))
    }

    fun loadItems() {
        if (loading) return
        loading = true
        disposable = createObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mapResults(it) }
            .subscribe({ showItems(it) }, {
                ErrorLogger.logException(it)
                showItems(emptyList())
            }, { loading = false })
    }

    private fun showItems(loaded: List<Anime>) {
        loading = false
        if (!isPaginated()) items.clear()
        items.addAll(loaded)
        adapter.submitList(ArrayList(items))
        val empty = findCachedView(R.id.empty) ?: return
        empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        (findCachedView(R.id.emptyText) as TextView).text = getEmptyMessage()
        (findCachedView(R.id.emptyIcon) as ImageView).setImageResource(getEmptyIcon())
        onItemsLoaded(loaded)
    }

    // Drops what is shown and loads again from the start.
    fun clearResults() {
        disposable?.dispose()
        loading = false
        items.clear()
        if (view == null) return
        adapter.submitList(null)
        findCachedView(R.id.empty)?.visibility = View.GONE
        loadItems()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        loading = false
        super.onDestroyView()
    }
}
