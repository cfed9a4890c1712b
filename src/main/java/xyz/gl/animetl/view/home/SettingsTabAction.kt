/*
 * Reward callback passed when the settings tab shows a rewarded ad; does nothing.
 */
package xyz.gl.animetl.view.home

import unnamed.RewardCallback

object SettingsTabAction : RewardCallback {
  override fun onRewarded() {
    /* Do nothing */
  }
}
