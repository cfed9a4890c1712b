/*
 * Runs the WRITE_EXTERNAL_STORAGE check in steps: requestWritePermission refreshes at once, shows
 * a rationale through a WriteRequest, or asks the system, and the fragment must forward its
 * permission result here so the answer reaches onRefresh, onDeniedWritePermission or
 * onNeverAskAgainWritePermission.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import xyz.gl.animetl.view.home.DownloadManagerFragment

/**
 * Asks for the storage permission on DownloadManagerFragment's behalf and reports the answer to it.
 */
object DownloadPermissionDispatcher {
    /**
     * Results arriving under any other request code are ignored.
     */
    private const val REQUEST_WRITE_PERMISSION = 1
    private val PERMISSION_WRITE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun requestWritePermission(target: DownloadManagerFragment) {
        when {
            PERMISSION_WRITE.all {
                ContextCompat.checkSelfPermission(target.requireContext(), it) == PackageManager.PERMISSION_GRANTED
            } -> target.onRefresh()
            target.shouldShowRequestPermissionRationale(PERMISSION_WRITE[0]) -> target.onPermissionRequest(WriteRequest(target))
            else -> target.requestPermissions(PERMISSION_WRITE, REQUEST_WRITE_PERMISSION)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(target: DownloadManagerFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_WRITE_PERMISSION) return
        when {
            // An empty grantResults counts as not granted.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> target.onRefresh()
            // A denial with no rationale left to show is taken as the user choosing never to be
            // asked again.
            !target.shouldShowRequestPermissionRationale(PERMISSION_WRITE[0]) -> target.onNeverAskAgainWritePermission()
            else -> target.onDeniedWritePermission()
        }
    }

    /**
     * Handed to the fragment's rationale UI: proceed asks the system, cancel reports a denial.
     */
    private class WriteRequest(private val target: DownloadManagerFragment) : PermissionRequest {
        override fun proceed() {
            target.requestPermissions(PERMISSION_WRITE, REQUEST_WRITE_PERMISSION)
        }

        override fun cancel() {
            target.onDeniedWritePermission()
        }
    }
}
