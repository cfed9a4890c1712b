/*
 * Shows SettingsFragment's download-folder dialog only once write-storage permission is held. The
 * check call opens the dialog at once when granted, hands the fragment a request object when a
 * rationale should be shown, or else asks the system directly. The fragment then passes its
 * permission result here, which opens the dialog or reports a never-ask-again or a plain denial.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import xyz.gl.animetl.view.home.SettingsFragment

/**
 * Runs SettingsFragment's folder chooser once storage may be written, asking for it first.
 */
object SettingsFragmentPermissionsDispatcher {
    /**
     * The same code must come back in onRequestPermissionsResult; results with any other code are
     * ignored.
     */
    private const val REQUEST_CHOOSE_PATH_DOWNLOAD = 0
    private val PERMISSION_CHOOSE_PATH_DOWNLOAD = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun choosePathDownloadWithPermissionCheck(target: SettingsFragment) {
        when {
            isGranted(target) -> target.showDialogChoosePathDownload()
            target.shouldShowRequestPermissionRationale(PERMISSION_CHOOSE_PATH_DOWNLOAD[0]) ->
                target.onPermissionRequest(ChoosePathDownloadRequest(target))
            else -> target.requestPermissions(PERMISSION_CHOOSE_PATH_DOWNLOAD, REQUEST_CHOOSE_PATH_DOWNLOAD)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(target: SettingsFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CHOOSE_PATH_DOWNLOAD) return
        when {
            // An empty result array counts as not granted.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } ->
                target.showDialogChoosePathDownload()
            // A refusal with no rationale to show is treated as never-ask-again.
            !target.shouldShowRequestPermissionRationale(PERMISSION_CHOOSE_PATH_DOWNLOAD[0]) -> target.onNeverAskAgainWrite()
            else -> target.onDeniedWrite()
        }
    }

    private fun isGranted(target: SettingsFragment) = PERMISSION_CHOOSE_PATH_DOWNLOAD.all {
        ContextCompat.checkSelfPermission(target.requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    private class ChoosePathDownloadRequest(private val target: SettingsFragment) : PermissionRequest {
        override fun proceed() {
            target.requestPermissions(PERMISSION_CHOOSE_PATH_DOWNLOAD, REQUEST_CHOOSE_PATH_DOWNLOAD)
        }

        override fun cancel() {
            target.onDeniedWrite()
        }
    }
}
