package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a network image into a view; 0 means no placeholder or error image.
 */
object ImageLoader {

    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, url: String, placeholder: Int = 0, error: Int = 0) {
        var request = Glide.with(view).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        request.into(view)
    }
}
