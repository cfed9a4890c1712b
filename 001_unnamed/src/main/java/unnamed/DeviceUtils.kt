package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.util.TypedValue

/**
 * Facts about the device: screen measures and the kind of network it is on.
 */
object DeviceUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun isMobileDataConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        return network != null && network.isConnected && network.type == ConnectivityManager.TYPE_MOBILE
    }
}
