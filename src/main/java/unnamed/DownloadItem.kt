package unnamed

/**
 * One row of Android's download list.
 */
data class DownloadItem(
    val id: Long,
    val localUri: String,
    val title: String?,
    val description: String?,
    val bytesDownloaded: Long,
    val totalBytes: Long,
    val status: Int
)
