package unnamed

import androidx.recyclerview.widget.DiffUtil
import xyz.gl.animetl.model.Anime

/**
 * An anime is known by its page and its source; any other change redraws its card.
 */
class AnimeDiffCallback : DiffUtil.ItemCallback<Anime>() {
    override fun areItemsTheSame(oldItem: Anime, newItem: Anime): Boolean =
        oldItem.url == newItem.url && oldItem.source == newItem.source

    override fun areContentsTheSame(oldItem: Anime, newItem: Anime): Boolean = oldItem == newItem
}
