// Stand-in for the view accessors that Kotlin Android Extensions generates from the layout
// fragment_choose_link_play (kotlinx.android.synthetic), which no compiler here makes.
package kotlinx.android.synthetic.main.fragment_choose_link_play

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import xyz.gl.animetl.R

val Fragment.list: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.list)!!
