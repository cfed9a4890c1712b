// Stand-in for the view accessors that Kotlin Android Extensions generates from the layout
// fragment_download_manager (kotlinx.android.synthetic), which no compiler here makes. Each view is looked
// up once, through the fragment's view cache.
package kotlinx.android.synthetic.main.fragment_download_manager

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import unnamed.BaseFragment

import xyz.gl.animetl.R

val BaseFragment.list: RecyclerView
    get() = findCachedView(R.id.list) as RecyclerView

val BaseFragment.noFile: TextView
    get() = findCachedView(R.id.noFile) as TextView
