package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom sheets.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()
