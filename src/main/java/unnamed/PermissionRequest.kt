package unnamed

/**
 * A permission request held back while the user reads why it is needed.
 */
interface PermissionRequest {
    fun proceed()

    fun cancel()
}
