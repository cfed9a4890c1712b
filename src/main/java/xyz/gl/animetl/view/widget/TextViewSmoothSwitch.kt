package xyz.gl.animetl.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A title that fades its new text in whenever the text changes.
 */
class TextViewSmoothSwitch(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (isAttachedToWindow) {
            alpha = 0f
            animate().alpha(1f).setDuration(200).start()
        }
    }
}
