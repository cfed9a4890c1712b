/*
 * Resolves a colour resource to its packed ARGB value through ContextCompat.
 */
package unnamed

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColors(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
