/*
 * Downloader that sends a link to the com.dv.adm package's editor activity through an explicit
 * intent, and otherwise offers to install that package from the store. Availability depends only
 * on whether the package is installed.
 */
package xyz.gl.animetl.downloadmanager.wrapper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.afollestad.materialdialogs.MaterialDialog

import unnamed.DownloadFolderPrefs

import xyz.gl.animetl.R

class ADM(context: Context) : Downloader(context) {

    override fun downloadWithApp(url: String, folder: String, name: String) {
        // The install state is checked again here, so a direct call still falls back to the
        // install dialog.
        if (isInstalled()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setClassName("com.dv.adm", "com.dv.adm.AEditor")
            intent.data = Uri.parse(url)

            //  Assign ADM video name
            intent.putExtra("title", "${folder}_${name}")
            // The target path comes from DownloadFolderPrefs, not from the folder argument.
            intent.putExtra("path", DownloadFolderPrefs.getDownloadFolder(context))
            context.startActivity(intent)
        } else {
            showInstallDialog()
        }
    }

    override fun isAvailable(): Boolean {
        return isInstalled()
    }

    override fun showUnavailableDialog() {
        showInstallDialog()
    }

    fun isInstalled(): Boolean {
        return try {
            // getApplicationInfo throws NameNotFoundException when the package is absent. Only
            // that exception is mapped to false.
            context.packageManager.getApplicationInfo("com.dv.adm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun openMarketPage() {
        try {
            // This first tries the market: scheme. Only if no activity handles it does it fall
            // back to the web store page, and that second start is not caught.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dv.adm")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dv.adm")))
        }
    }

    fun showInstallDialog() {
        // Show dialog to download ADM from Google Play
        MaterialDialog(context).show {
            title(R.string.title_dialog_error_adm)
            message(R.string.message_dialog_install_adm)
            positiveButton(R.string.install) {
                // The dialog is dismissed after the store intent has been started.
                openMarketPage()
                it.dismiss()
            }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }
}
