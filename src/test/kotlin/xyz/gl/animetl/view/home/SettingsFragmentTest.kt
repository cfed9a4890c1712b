/*
 * Hosts SettingsFragment in a BaseActivity and checks that its preferences exist and show stored
 * values. It also checks that dialog choices for night mode, anime source and download provider
 * are saved in AdsPolicy and reflected in summaries. openSettings commits the fragment
 * synchronously and drains the main looper, so the preference screen is ready when a test returns
 * from it. Dialog-driven tests click, idle, then act on the latest MaterialDialog before idling
 * again.
 */
package xyz.gl.animetl.view.home

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import com.afollestad.materialdialogs.list.getRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.AdsPolicy
import unnamed.DownloadFolderPrefs
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.downloadmanager.wrapper.DownloadProvider
import xyz.gl.animetl.view.BaseActivity
import xyz.gl.animetl.view.GoogleLoginActivity

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Saved by openSettings so tests can reach the host activity and its shadow afterwards.
     */
    private lateinit var controller: ActivityController<BaseActivity>

    private fun openSettings(): SettingsFragment {
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val fragment = SettingsFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work posted while the fragment was created, such as summaries set after commit.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * The !! fails the test at once if the key is missing.
     */
    private fun SettingsFragment.pref(key: String): Preference = preferenceScreen.findPreference<Preference>(key)!!

    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun settingsScreenOpensWithEveryPreference() {
        val fragment = openSettings()
        // Fifteen keys, each asserted with its own name as the failure message.
        for (key in listOf("download_manager", "sync_drive", "ui_mode", "application_version", "rate_application",
                "share_application", "feedback_application", "change_download_provider", "only_download_over_wifi",
                "require_charging_when_download", "folder_download", "source_anime", "swipe_brightness", "swipe_volume",
                "high_quality")) {
            assertNotNull(key, fragment.preferenceScreen.findPreference<Preference>(key))
        }
        assertEquals("2.18", fragment.pref("application_version").summary)
        assertEquals("Off", fragment.pref("ui_mode").summary)
        // The shadow strip sits above the list.
        assertEquals(3, (fragment.requireView() as LinearLayout).childCount)
    }

    @Test
    fun theStoredDownloadFolderIsShown() {
        DownloadFolderPrefs.setDownloadFolder(RuntimeEnvironment.getApplication(), "/sdcard/Movies/Anime")
        assertEquals("/sdcard/Movies/Anime", openSettings().pref("folder_download").summary)
    }

    @Test
    fun chosenNightModeIsStoredAndAppliedOnRecreate() {
        val fragment = openSettings()
        fragment.pref("ui_mode").performClick()
        latestDialog().apply {
            // Item 1 is expected to store 2, the value of AppCompatDelegate.MODE_NIGHT_YES, as
            // both the stored mode and the activity's local night mode.
            checkItem(1)
            getActionButton(WhichButton.POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, AdsPolicy.getNightMode())
        assertEquals(2, (controller.get() as AppCompatActivity).delegate.localNightMode)
    }

    @Test
    fun chosenAnimeSourceIsStoredAndShown() {
        val fragment = openSettings()
        val before = AdsPolicy.getAnimeSource()
        // The summary shows the source's ordinal plus one, so ordinal 0 reads "Nguồn 1".
        assertEquals("Nguồn ${before.ordinal + 1}", fragment.pref("source_anime").summary)
        // Picking the first source that differs from the current one guarantees the choice is a
        // real change.
        val chosen = AnimeSource.values().first { it != before }
        fragment.pref("source_anime").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().apply {
            // Rows are expected in enum order, so a row position equals the source's ordinal.
            getRecyclerView().findViewHolderForAdapterPosition(chosen.ordinal)!!.itemView.performClick()
            getActionButton(WhichButton.POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(chosen, AdsPolicy.getAnimeSource())
        assertEquals("Nguồn ${chosen.ordinal + 1}", fragment.pref("source_anime").summary)
    }

    @Test
    fun driveSwitchTurnsBackOffWhenSignInYieldsNoAccount() {
        val fragment = openSettings()
        val sync = fragment.pref("sync_drive") as SwitchPreference
        // Turning sync on should start GoogleLoginActivity for a result.
        sync.performClick()

        val settings = shadowOf(controller.get())
        val loginIntent = settings.nextStartedActivityForResult.intent
        assertEquals(GoogleLoginActivity::class.java.name, loginIntent.component!!.className)
        val login = Robolectric.buildActivity(GoogleLoginActivity::class.java, loginIntent).setup().get()
        val signIn = shadowOf(login).nextStartedActivityForResult.intent
        // A RESULT_OK sign-in with no data carries no account, so the login activity is expected
        // to cancel.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).resultCode)

        // Feeds the cancel back to the settings activity, which should uncheck the switch and keep
        // the stored account empty.
        settings.receiveResult(loginIntent, shadowOf(login).resultCode, null)
        assertFalse(sync.isChecked)
        assertEquals("", AdsPolicy.getGoogleAccount())
    }

    @Test
    fun chosenDownloadProviderIsStoredAndShown() {
        val fragment = openSettings()
        assertEquals("DEFAULT", fragment.pref("change_download_provider").summary)
        fragment.pref("change_download_provider").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is ADM. No positive button is pressed, so tapping the row alone is expected to
        // apply the choice.
        latestDialog().getRecyclerView().findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(DownloadProvider.ADM, AdsPolicy.getDownloadProvider())
        assertEquals("ADM", fragment.pref("change_download_provider").summary)
        // With ADM chosen, the wifi-only option is expected to be disabled.
        assertFalse(fragment.pref("only_download_over_wifi").isEnabled)
        // ADM is not installed, so its store page opens.
        assertEquals("market://details?id=com.dv.adm", shadowOf(controller.get()).nextStartedActivity.dataString)
    }
}
