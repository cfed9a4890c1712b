// Stand-in for the view accessors that Kotlin Android Extensions generates from the layout
// item_link_play (kotlinx.android.synthetic), which no compiler here makes.
package kotlinx.android.synthetic.main.item_link_play.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import xyz.gl.animetl.R

val View.root: View
    get() = findViewById<View>(R.id.root)!!

val View.title: TextView
    get() = findViewById<TextView>(R.id.title)!!

val View.playing: ImageView
    get() = findViewById<ImageView>(R.id.playing)!!

val View.alertLinkSlow: TextView
    get() = findViewById<TextView>(R.id.alertLinkSlow)!!

val View.dubbed: TextView
    get() = findViewById<TextView>(R.id.dubbed)!!

val View.labelsContainer: LinearLayout
    get() = findViewById<LinearLayout>(R.id.labelsContainer)!!
