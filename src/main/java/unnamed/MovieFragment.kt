/*
 * Builds the home screen from the selected source as a horizontal strip of category sections above
 * a grid of anime. onViewCreated picks the loader and sets both layout managers, then loads the
 * categories off the main thread. showCategories fills the strip and opens the first non-header
 * entry. Tapping a category calls openCategory, which replaces the grid's adapter. Every
 * subscription goes into one CompositeDisposable, which is cleared when the view is destroyed.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import xyz.gl.animetl.R
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Category
import xyz.gl.animetl.model.CategorySection

/**
 * Home: the categories of the chosen source; the picked one (the first at start) shows its anime.
 */
class MovieFragment : BaseFragment(), ScrollAwareFragment {

    /**
     * Holds every pending load so that onDestroyView can drop them before a result reaches a view
     * that is gone.
     */
    private val disposables = CompositeDisposable()
    private lateinit var loader: AnimeLoader

    companion object {
        fun newInstance(): Fragment = MovieFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_movie

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is chosen only here, so a later change of source takes effect only when a new
        // view is created.
        loader = AnimeLoader.createLoader(AdsPolicy.getAnimeSource())
        (findCachedView(R.id.categories) as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (findCachedView(R.id.animeList) as RecyclerView).layoutManager =
            GridLayoutManager(context, resources.getInteger(R.integer.number_item_in_screen))
        // Loading runs on the io scheduler and results arrive on the main thread because they
        // touch views; an error is only logged and leaves the strip empty.
        disposables.add(loader.fetchCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showCategories(it) }, { ErrorLogger.logException(it) }))
    }

    private fun showCategories(sections: List<CategorySection>) {
        (findCachedView(R.id.categories) as RecyclerView).adapter = CategoryAdapter(sections)
        // Header sections are skipped; if there is no non-header section, or the first one has no
        // category, nothing opens.
        sections.firstOrNull { !it.isHeader }?.category?.let { openCategory(it) }
    }

    // The loader finds a category's anime as those related to an anime of that category.
    fun openCategory(category: Category) {
        // Wraps the category as an Anime so the loader's related-anime lookup can take it; the url
        // and title are the category's own.
        val anime = Anime(category.url, category.title, categories = listOf(category), source = category.source)
        // Earlier requests are not disposed, so after quick taps the grid shows whichever answer
        // arrives last.
        disposables.add(loader.getRelatedAnime(anime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (findCachedView(R.id.animeList) as RecyclerView).adapter = AnimeAdapter(requireContext(), it)
            }, { ErrorLogger.logException(it) }))
    }

    // The category strip shows while the app bar does.
    override fun onAppBarOffsetChanged(expandedOrPartly: Boolean) {
        // The call is skipped when findCachedView gives null.
        findCachedView(R.id.categories)?.visibility = if (expandedOrPartly) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, since the fragment may create
        // its view again and add new loads.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Each section is one plain TextView: headers are bold on a transparent background, and
     * categories show in their colour and are clickable.
     */
    private inner class CategoryAdapter(val sections: List<CategorySection>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = sections.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val padding = resources.getDimensionPixelOffset(R.dimen.padding_material)
            val view = TextView(parent.context)
            view.setPadding(padding, padding, padding, padding)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val section = sections[position]
            val view = holder.itemView as TextView
            view.text = section.header
            val category = section.category
            // Both branches reset the typeface, background and listener, because a recycled view
            // keeps the settings of the section it showed before.
            if (category == null) {
                view.setTypeface(null, Typeface.BOLD)
                view.setBackgroundColor(Color.TRANSPARENT)
                view.setOnClickListener(null)
            } else {
                view.setTypeface(null, Typeface.NORMAL)
                view.setBackgroundColor(category.color)
                view.setOnClickListener { openCategory(category) }
            }
        }
    }
}
