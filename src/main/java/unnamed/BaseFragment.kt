/*
 * Inflates the layout from getLayoutId() without attaching it, and caches findViewById results by
 * id until the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that shows the layout it names, and finds its views once each.
 */
abstract class BaseFragment : Fragment() {

    private val viewCache = SparseArray<View>()

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    open fun findCachedView(id: Int): View? {
        // Only views that were found get cached, so a missing id is looked up again on the next
        // call.
        return viewCache.get(id) ?: view?.findViewById<View>(id)?.also { viewCache.put(id, it) }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would get views from the old hierarchy.
        clearViewCache()
    }
}
