package xyz.gl.animetl.utils

/**
 * The orientation the user locked the player to.
 */
enum class ScreenOrientationPlayer {
    PORTRAIT,
    LANDSCAPE
}
