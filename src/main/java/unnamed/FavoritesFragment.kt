/*
 * Sets up a grid whose column count comes from the number_item_in_screen resource once the view
 * exists, then on each resume reloads the favourites and installs a fresh AnimeAdapter, showing
 * emptyText only when the list is empty.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.gl.animetl.R

/**
 * The favourites kept in AnimeDb, newest first, read again each time the tab shows.
 */
class FavoritesFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_favorites

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.list) as RecyclerView).layoutManager =
            GridLayoutManager(context, resources.getInteger(R.integer.number_item_in_screen))
    }

    override fun onResume() {
        super.onResume()
        val favorites = AnimeDb.getInstance(requireContext()).getFavorites()
        (findCachedView(R.id.list) as RecyclerView).adapter = AnimeAdapter(requireContext(), favorites)
        // The ?. skips this step when the layout has no emptyText view.
        findCachedView(R.id.emptyText)?.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
    }
}
