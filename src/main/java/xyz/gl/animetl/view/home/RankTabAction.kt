/*
 * Reward callback passed when the rank tab shows a rewarded ad; does nothing.
 */
package xyz.gl.animetl.view.home

import unnamed.RewardCallback

object RankTabAction : RewardCallback {
  override fun onRewarded() {
    /* Do nothing */
  }
}
