package xyz.gl.animetl.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A title whose new text fades in as the old one fades out.
 */
class TextViewSmoothSwitch(context: Context, attrs: AttributeSet?) : TextSwitcher(context, attrs) {

    init {
        setFactory {
            TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setTextAppearance(android.R.style.TextAppearance_Material_Widget_ActionBar_Title)
            }
        }
        setInAnimation(context, android.R.anim.fade_in)
        setOutAnimation(context, android.R.anim.fade_out)
    }

    fun setText(@StringRes resId: Int) {
        setText(context.getText(resId))
    }
}
