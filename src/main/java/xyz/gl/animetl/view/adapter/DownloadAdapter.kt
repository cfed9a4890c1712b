/*
 * Shows one row for each DownloadItem: its title, a status text chosen from the download manager
 * status code, and a percent progress bar. setItems replaces the whole list and redraws every row.
 */
package xyz.gl.animetl.view.adapter

import android.app.DownloadManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import unnamed.DownloadItem

import xyz.gl.animetl.R

/**
 * The rows of the downloads screen: title, state and progress of each download.
 */
class DownloadAdapter : RecyclerView.Adapter<DownloadAdapter.ViewHolder>() {
    private var items: List<DownloadItem> = emptyList()

    fun setItems(items: List<DownloadItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Without a title, the row shows the last segment of the local file's URI, and an empty
        // text when that is missing too.
        holder.title.text = item.title ?: Uri.parse(item.localUri).lastPathSegment ?: ""
        // Any status code other than the four listed, STATUS_FAILED included, shows as failed.
        holder.status.setText(when (item.status) {
            DownloadManager.STATUS_PENDING -> R.string.download_status_pending
            DownloadManager.STATUS_RUNNING -> R.string.download_status_running
            DownloadManager.STATUS_PAUSED -> R.string.download_status_paused
            DownloadManager.STATUS_SUCCESSFUL -> R.string.download_status_successful
            else -> R.string.download_status_failed
        })
        // The multiplication comes before the division so whole numbers keep the percent, e.g. 512
        // of 2048 bytes gives 51200 / 2048 = 25. An unknown or zero total shows 0.
        holder.progress.progress = if (item.totalBytes > 0) (item.bytesDownloaded * 100 / item.totalBytes).toInt() else 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val status: TextView = itemView.findViewById(R.id.status)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
    }
}
