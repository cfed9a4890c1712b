/*
 * Reward callback passed when the favorites tab shows a rewarded ad; does nothing.
 */
package xyz.gl.animetl.view.home

import unnamed.RewardCallback

object FavoritesTabAction : RewardCallback {
  override fun onRewarded() {
    /* Do nothing */
  }
}
