package unnamed

/**
 * The action an ad stands in front of: it runs once the user has been rewarded, or at once when no ad
 * is shown.
 */
interface RewardCallback {
    fun onRewarded()
}
