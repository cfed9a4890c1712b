package unnamed

/**
 * A tab told whether the app bar is still at least partly shown (false once fully collapsed).
 */
interface ScrollAwareFragment {
    fun onAppBarOffsetChanged(expandedOrPartly: Boolean)
}
