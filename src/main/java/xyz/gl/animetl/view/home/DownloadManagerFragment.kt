/*
 * Lists the system DownloadManager's downloads and keeps the list current by polling. Each second
 * a self-reposting Runnable queries downloads in all five listed statuses, maps each cursor row to
 * a DownloadItem and hands the list to the adapter, toggling an empty-state view. Polling starts
 * once the view exists and stops when it is destroyed. The remaining methods route
 * write-permission results and denials through DownloadPermissionDispatcher and a dialog.
 */
package xyz.gl.animetl.view.home

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog

import kotlinx.android.synthetic.main.fragment_download_manager.*

import unnamed.BaseFragment
import unnamed.DownloadItem
import unnamed.DownloadPermissionDispatcher
import unnamed.PermissionRequest

import xyz.gl.animetl.R
import xyz.gl.animetl.view.adapter.DownloadAdapter

class DownloadManagerFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_download_manager

    /**
     * Built once and reused on every poll; its status filter is set in onCreate, before any query
     * runs.
     */
    private val query = DownloadManager.Query()
    private val adapter = DownloadAdapter()
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val handler = Handler()
    private lateinit var downloadManager: DownloadManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadManager = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Status flags are bits, so OR-ing them matches downloads in any of the five states.
        query.setFilterByStatus(
            DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_FAILED or
                    DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_PENDING
        )
    }


    private fun queryDownloads(): List<DownloadItem> {
        val items = ArrayList<DownloadItem>()
        // A null cursor yields an empty list, which shows the empty-state view.
        downloadManager.query(query)?.run {
            while (moveToNext()) {
                // A null local URI is stored as an empty string; title and description are passed
                // through as read.
                items.add(
                    DownloadItem(
                        getLong(getColumnIndex(DownloadManager.COLUMN_ID)),
                        getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) ?: "",
                        getString(getColumnIndex(DownloadManager.COLUMN_TITLE)),
                        getString(getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)),
                        getLong(getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
                        getLong(getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
                        getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
                    )
                )
            }
            close()
        }
        return items
    }

    private val refreshRunnable = object : Runnable {
        override fun run() {
            showDownloads(queryDownloads())
            // Re-posting itself makes this repeat every 1000 ms until the callbacks are removed in
            // onDestroyView.
            handler.postDelayed(this, 1000)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list.apply {
            adapter = this@DownloadManagerFragment.adapter
            layoutManager = LinearLayoutManager(this@DownloadManagerFragment.context)
        }
        handler.post(refreshRunnable)
    }

    override fun onStart() {
        super.onStart()
    }

    private fun showDownloads(downloads: List<DownloadItem>) {
        adapter.setItems(downloads)
        noFile.visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Stops polling before the view goes away, since each run touches the list and noFile
        // views.
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DownloadPermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun showDialogAskPermission(click: (MaterialDialog) -> Unit) {
        MaterialDialog(context!!).show {
            title(R.string.title_dialog_need_permission)
            message(R.string.message_dialog_need_permission)
            positiveButton(R.string.positive_allow_permission) { click(it) }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }

    fun onDeniedWritePermission() {
        showDialogAskPermission {
            // Denied once: the positive button requests the write permission again through the
            // dispatcher.
            DownloadPermissionDispatcher.requestWritePermission(this@DownloadManagerFragment)
        }
    }

    fun onNeverAskAgainWritePermission() {
        showDialogAskPermission {
            // Permanently denied: the positive button sends the user to this app's settings page,
            // where the permission can be granted.
            startActivity(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The app details screen only resolves with a package URI
                context?.packageName?.let { packageName ->
                    data = Uri.fromParts("package", packageName, null)
                }
            })
        }
    }

    fun onRefresh() {

    }

    fun onPermissionRequest(request: PermissionRequest) {
        // Continues the pending permission request without showing any rationale.
        request.proceed()
    }
}
