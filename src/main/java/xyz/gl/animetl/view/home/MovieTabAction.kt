/*
 * Reward callback passed when the movie tab shows a rewarded ad; does nothing.
 */
package xyz.gl.animetl.view.home

import unnamed.RewardCallback

object MovieTabAction : RewardCallback {
  override fun onRewarded() { /* Do nothing */ }
}
