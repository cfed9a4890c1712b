package unnamed

/**
 * What a screen hears of the rewarded ad that RewardedAdsHelper shows.
 */
interface RewardedAds {

    interface Listener {
        fun onAdOpened()

        fun onAdClosed()

        fun onRewarded()

        fun onAdClicked()

        fun onAdLoaded()
    }
}
