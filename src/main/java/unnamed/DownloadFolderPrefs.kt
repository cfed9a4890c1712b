package unnamed

import android.content.Context
import android.os.Environment
import androidx.preference.PreferenceManager
import java.io.File

/**
 * The folder downloads are saved in: the one chosen in settings, else AniTV in the public Downloads folder.
 */
object DownloadFolderPrefs {
    private const val KEY = "folder_download"

    @JvmStatic
    fun getDownloadFolder(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null) 
            ?: File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AniTV").absolutePath

    @JvmStatic
    fun setDownloadFolder(context: Context, path: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, path).apply()
    }
}
