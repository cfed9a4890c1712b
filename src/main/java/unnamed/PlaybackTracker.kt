package unnamed

/**
 * Times how long an episode takes from the start of loading to its first links.
 */
class PlaybackTracker {

    private var startedAt = 0L

    fun start() {
        startedAt = System.currentTimeMillis()
    }

    // Only the first stop after a start is logged.
    fun stop() {
        if (startedAt > 0) {
            ErrorLogger.logMessage("PlaybackTracker", "links loaded in ${System.currentTimeMillis() - startedAt} ms")
            startedAt = 0
        }
    }
}
