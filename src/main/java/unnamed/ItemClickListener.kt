/*
 * Forwards a card tap to openDetailWithAd, using the holder's context as Activity and its
 * thumbnail as the view.
 */
package unnamed

import android.app.Activity
import android.view.View
import xyz.gl.animetl.model.Anime

class ItemClickListener(val anime: Anime, val adapter: AnimeAdapter, val holder: AnimeAdapter.AnimeViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.openDetailWithAd(holder.root.context as Activity, holder.thumb, anime)
    }
}
