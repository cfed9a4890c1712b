/*
 * Builds the settings screen from an XML preference resource and attaches a handler to each entry:
 * download manager, anime source, Google Drive sync, night mode, app version, rating, sharing,
 * feedback, and download provider and folder. Most handlers read the current value from AdsPolicy,
 * AnimeSourceConfig or DownloadFolderPrefs, show a MaterialDialog, store the choice and refresh
 * the entry's summary. Night-mode and source changes also recreate the activity so the new value
 * takes effect. Google sign-in starts via startActivityForResult and returns in onActivityResult,
 * which either starts Drive sync or unchecks the switch. Choosing a download folder goes through
 * SettingsFragmentPermissionsDispatcher, and onRequestPermissionsResult hands grant results back
 * to it.
 */
package xyz.gl.animetl.view.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.SwitchPreference

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.files.folderChooser

import java.io.File

import unnamed.AdsPolicy
import unnamed.AnimeSourceConfig
import unnamed.BasePreferenceFragment
import unnamed.DeviceUtils
import unnamed.DownloadFolderPrefs
import unnamed.FeedbackEmailBuilder
import unnamed.PermissionRequest
import unnamed.SettingsFragmentPermissionsDispatcher
import com.afollestad.materialdialogs.list.listItemsSingleChoice

import xyz.gl.animetl.R
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.downloadmanager.DownloadManager
import xyz.gl.animetl.downloadmanager.wrapper.ADM
import xyz.gl.animetl.downloadmanager.wrapper.DownloadProvider
import xyz.gl.animetl.receiver.OnClickNotificationDownloadingReceiver
import xyz.gl.animetl.service.SyncGoogleDriveService
import xyz.gl.animetl.view.GoogleLoginActivity

class SettingsFragment : BasePreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    companion object {
        /**
         * onActivityResult matches this code to recognise the result of the GoogleLoginActivity
         * launch made by startGoogleLogin.
         */
        const val REQUEST_CODE_SIGN_IN = 100
    }

    /**
     * Assigned in setupGoogleDriveSync during onCreatePreferences; onActivityResult relies on that
     * having run before any sign-in result arrives.
     */
    private lateinit var preferenceLoginGoogle: SwitchPreference

    /**
     * Inflating the XML must come first because every setup step looks preferences up by key. The
     * lookups that use !! throw if the resource lacks that key, while the ?. lookups simply skip a
     * missing entry.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        setupDownloadManager()
        setupSourceAnime()
        setupGoogleDriveSync()
        setupUiMode()
        setApplicationVersion()
        setupRateApplication()
        setupShareApplication()
        setupFeedback()
        initPathDownload()
    }

    /**
     * Adds a 5dp drop-shadow strip at index 0 so it sits above the preference list; the cast
     * throws ClassCastException if the root view is not a LinearLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shadowBackground = View(context).apply {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.toolbar_dropshadow)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(context, 5f).toInt()
            )
            alpha = 0.2f
        }
        (view as LinearLayout).addView(shadowBackground, 0)
    }

    /**
     * Registration happens on every resume, and removal happens only when the view is destroyed.
     */
    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroyView() {
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {

    }

    /**
     * The stored index is zero-based and the label is one-based, so index 0 shows the label
     * followed by 1.
     */
    private fun setSourceSummary(preference: Preference) {
        preference.setSummary("Nguồn ${AnimeSourceConfig.getCurrentSourceIndex() + 1}")
    }

    /**
     * Only AUTO_TIME and YES get their own labels; every other stored value, MODE_NIGHT_NO
     * included, shows the off label.
     */
    private fun setUiModeSummary(preference: Preference) {
        val nightMode = AdsPolicy.getNightMode()
        preference.setSummary(when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_AUTO_TIME -> requireContext().getString(R.string.auto_night_mode)
            AppCompatDelegate.MODE_NIGHT_YES -> requireContext().getString(R.string.night_mode_on)
            else -> requireContext().getString(R.string.night_mode_off)
        })
    }

    /**
     * The three leading newlines leave blank space at the top of the email body, with the device
     * details placed below it.
     */
    private fun getDeviceInfo() =
        "\n\n\nAndroid SDK: ${Build.VERSION.SDK_INT}\nDevice: ${Build.DEVICE}\nModel: ${Build.MODEL}\nManufacturer: ${Build.MANUFACTURER}"

    private fun setApplicationVersion() {
        val preference = preferenceScreen.findPreference<Preference>("application_version")
        preference?.setSummary("2.18")
    }

    /**
     * Sends an explicit broadcast to OnClickNotificationDownloadingReceiver, the same receiver
     * class its name ties to the downloading notification.
     */
    private fun setupDownloadManager() {
        val preference = preferenceScreen.findPreference<Preference>("download_manager")!!
        preference.setOnPreferenceClickListener {
            requireActivity().sendBroadcast(Intent(context, OnClickNotificationDownloadingReceiver::class.java))
            true
        }
    }

    private fun setupSourceAnime() {
        val preference = preferenceScreen.findPreference<Preference>("source_anime")!!
        setSourceSummary(preference)
        preference.setOnPreferenceClickListener {
            showDialogChangeSourceAnime(preference)
            true
        }
    }

    private fun setupGoogleDriveSync() {
        // The cast throws if the preference with key sync_drive is not a SwitchPreference.
        preferenceLoginGoogle = preferenceScreen.findPreference<Preference>("sync_drive")!! as SwitchPreference
        preferenceLoginGoogle.setSummary(AdsPolicy.getGoogleAccount())
        // Returning true lets the switch change state at once. Only turning it on starts sign-in,
        // and a failed sign-in turns it back off in onActivityResult; turning it off runs no code
        // here.
        preferenceLoginGoogle.setOnPreferenceChangeListener { preference, newValue ->
            if (newValue as Boolean) {
                startGoogleLogin()
            }
            true
        }
    }

    private fun startGoogleLogin() {
        startActivityForResult(
            Intent(context, GoogleLoginActivity::class.java),
            REQUEST_CODE_SIGN_IN
        )
    }

    private fun setupUiMode() {
        val preference = preferenceScreen.findPreference<Preference>("ui_mode")!!
        setUiModeSummary(preference)
        preference.setOnPreferenceClickListener {
            showDialogChangeUiMode(preference)
            true
        }
    }

    /**
     * Shares a plain-text store link built from the running package name through a system chooser.
     */
    private fun setupShareApplication() {
        val preference = preferenceScreen.findPreference<Preference>("share_application")
        preference?.setOnPreferenceClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=${requireActivity().packageName}"
            )
            requireActivity().startActivity(
                Intent.createChooser(shareIntent, requireContext().getString(R.string.share_with))
            )
            true
        }
    }

    /**
     * Opens the same store URL with ACTION_VIEW, so whichever app handles that URL receives it.
     */
    private fun setupRateApplication() {
        val preference = preferenceScreen.findPreference<Preference>("rate_application")
        preference?.setOnPreferenceClickListener {
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=${requireActivity().packageName}")
            })
            true
        }
    }

    /**
     * Configures the builder with recipient, subject and the device-info body, then calls start()
     * to hand off the email.
     */
    private fun setupFeedback() {
        val preference = preferenceScreen.findPreference<Preference>("feedback_application")
        preference?.setOnPreferenceClickListener {
            FeedbackEmailBuilder.from(requireActivity()).apply {
                to("feedback@mail.example")
                subject("Feedback - ${getString(R.string.app_name)}")
                body(getDeviceInfo())

                start()
            }
            true
        }
    }

    /**
     * Runs at creation and again after the provider or folder changes, so it re-reads both values
     * and rebinds the click listeners each time.
     */
    private fun initPathDownload() {
        val downloadProvider = AdsPolicy.getDownloadProvider()
        preferenceScreen.findPreference<Preference>("change_download_provider")?.setSummary(downloadProvider.toString())
        preferenceScreen.findPreference<Preference>("change_download_provider")?.apply {
            this.setOnPreferenceClickListener {
                DownloadManager.showDialogChooseDownloadProvider(requireContext()) {
                    initPathDownload()
                    // The provider is re-read after the dialog's callback; if ADM was chosen and
                    // is not installed, its store page is opened.
                    if (AdsPolicy.getDownloadProvider() == DownloadProvider.ADM) {
                        val admManager = ADM(requireContext())
                        if (admManager.isInstalled() == false) {
                            admManager.openMarketPage()
                        }
                    }
                }
                true
            }
        }

        // The Wi-Fi-only and charging options are enabled only for DownloadProvider.DEFAULT. The
        // charging option is visible only on API 24 (N) and above.
        preferenceScreen.findPreference<Preference>("only_download_over_wifi")
            ?.setEnabled(downloadProvider == DownloadProvider.DEFAULT)
        preferenceScreen.findPreference<Preference>("require_charging_when_download")
            ?.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        preferenceScreen.findPreference<Preference>("require_charging_when_download")
            ?.setEnabled(downloadProvider == DownloadProvider.DEFAULT)
        preferenceScreen.findPreference<Preference>("folder_download")
            ?.setSummary(DownloadFolderPrefs.getDownloadFolder(requireContext()))
        preferenceScreen.findPreference<Preference>("folder_download")
            ?.setEnabled(false)

        preferenceScreen.findPreference<Preference>("folder_download")?.apply {
            setOnPreferenceClickListener {
                SettingsFragmentPermissionsDispatcher.choosePathDownloadWithPermissionCheck(this@SettingsFragment)
                true
            }
        }
    }

    /**
     * Only the sign-in request code is handled; any other request code falls through the when with
     * no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SIGN_IN -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On success the switch summary is refreshed with the stored account before a
                    // sync from Drive is started.
                    preferenceLoginGoogle.setSummary(AdsPolicy.getGoogleAccount())
                    startGoogleDriveSync()
                } else {
                    preferenceLoginGoogle.setChecked(false)
                }
            }
        }
    }

    /**
     * Grant results must reach the dispatcher, which runs the matching callback for the permission
     * request it started.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        SettingsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * This confirmation dialog is shared by both denial paths. The positive button runs the
     * caller's action, and cancel only dismisses.
     */
    private fun showDialogAskPermission(onPositive: (MaterialDialog) -> Unit) {
        MaterialDialog(requireContext()).show {
            title(R.string.title_dialog_need_permission)
            message(R.string.message_dialog_need_permission)
            positiveButton(R.string.positive_allow_permission) {
                onPositive(it)
            }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }

    /**
     * After a denial, confirming the dialog runs the permission check again.
     */
    fun onDeniedWrite() {
        showDialogAskPermission {
            SettingsFragmentPermissionsDispatcher.choosePathDownloadWithPermissionCheck(this)
        }
    }

    /**
     * Once the system will no longer prompt, confirming the dialog sends the user to this app's
     * system details screen, where the permission can be granted by hand.
     */
    fun onNeverAskAgainWrite() {
        showDialogAskPermission {
            try {
                // Opens this app's details screen in the system settings
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.context.packageName, null)
                }
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {

            }
        }
    }

    /**
     * Continues the pending permission request without showing any explanation first.
     */
    fun onPermissionRequest(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * mkdirs makes sure the chooser's starting folder exists. Choosing a folder saves its path,
     * closes the dialog and re-runs initPathDownload, so the summary shows the new folder.
     */
    fun showDialogChoosePathDownload() {
        var rootFile =
            File(DownloadFolderPrefs.getDownloadFolder(requireContext()))
        rootFile.mkdirs()

        val newAlert = MaterialDialog(requireContext())
        newAlert.show {
            folderChooser(
                context,
                initialDirectory = rootFile,
                emptyTextRes = R.string.label_empty_folder,
                allowFolderCreation = true,
                folderCreationLabel = R.string.label_create_folder,
                selection = { dialog, file ->
                    DownloadFolderPrefs.setDownloadFolder(context, file.path)
                    dialog.dismiss()
                    initPathDownload()
                })
            positiveButton(R.string.select)
            negativeButton(R.string.cancel)
        }
    }

    private fun startGoogleDriveSync() {
        val syncIntent = Intent(context, SyncGoogleDriveService::class.java).apply {
            action = SyncGoogleDriveService.ACTION_SYNC_FROM_GOOGLE_DRIVE
        }
        requireContext().startService(syncIntent)
    }

    /**
     * List positions 0, 1 and 2 follow the order of uiModes and map to NO, YES and AUTO_TIME. Any
     * stored mode other than NO or YES opens with position 2 selected.
     */
    private fun showDialogChangeUiMode(preference: Preference) {
        val uiModes = arrayListOf(
            requireContext().getString(R.string.night_mode_off),
            requireContext().getString(R.string.night_mode_on),
            requireContext().getString(R.string.auto_night_mode)
        )
        val defaultPosition = when (AdsPolicy.getNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> 0
            AppCompatDelegate.MODE_NIGHT_YES -> 1
            else -> 2
        }
        // With waitForPositiveButton true, the selection callback runs only when OK is pressed. It
        // then saves the mode, updates the summary and recreates the activity to apply the theme.
        MaterialDialog(requireContext()).show {
            title(R.string.ui_mode)
            listItemsSingleChoice(
                items = uiModes,
                initialSelection = defaultPosition,
                waitForPositiveButton = true
            ) { _, index, _ ->
                AdsPolicy.setNightMode(
                    when (index) {
                        0 -> AppCompatDelegate.MODE_NIGHT_NO
                        1 -> AppCompatDelegate.MODE_NIGHT_YES
                        else -> AppCompatDelegate.MODE_NIGHT_AUTO_TIME
                    }
                )
                setUiModeSummary(preference)
                requireActivity().recreate()
            }
            positiveButton(R.string.ok) {
                it.dismiss()
            }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }

    /**
     * currentSource is captured before the dialog opens. The positive button compares it with the
     * stored source, so the activity is recreated only when the stored source differs. For
     * example, if the source at index 0 is active and the user taps index 2, that source is saved
     * at once. Pressing OK then sees the change, updates the summary to the label with 3 and
     * recreates.
     */
    private fun showDialogChangeSourceAnime(preference: Preference) {
        val currentSourceIndex = AnimeSourceConfig.getCurrentSourceIndex()
        val currentSource = AdsPolicy.getAnimeSource()
        val animeSources = AnimeSource.values()

        val list = arrayListOf<String>().apply {
            for (index in 0 until animeSources.size) {
                add("Nguồn ${index + 1}")
            }
        }

        MaterialDialog(requireContext()).show {
            title(R.string.select_source_anime)
            listItemsSingleChoice(
                items = list,
                // A tap stores the source at once: the positive button's own callback runs before a
                // waiting selection would.
                waitForPositiveButton = false,
                initialSelection = currentSourceIndex
            ) { _, index, _ ->
                if (currentSource != animeSources[index]) {
                    AdsPolicy.setAnimeSource(animeSources[index])
                }
            }
            positiveButton {
                if (currentSource != AdsPolicy.getAnimeSource()) {
                    setSourceSummary(preference)
                    requireActivity().recreate()
                }
            }
        }
    }
}
