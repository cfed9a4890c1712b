package unnamed

import androidx.preference.PreferenceFragmentCompat

/**
 * The app's settings screens: a preference list whose root view is a vertical LinearLayout.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat()
