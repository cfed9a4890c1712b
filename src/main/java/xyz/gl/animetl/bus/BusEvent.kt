package xyz.gl.animetl.bus

/**
 * Events posted on the app's EventBus.
 */
enum class BusEvent {
    // The player reached the ready state of an episode, which is now the anime's last watched one.
    CHANGED_CURRENT_EPISODE,
    // Watched flags or stored positions changed.
    UPDATE_PROGRESS_PLAY_EPISODES
}
