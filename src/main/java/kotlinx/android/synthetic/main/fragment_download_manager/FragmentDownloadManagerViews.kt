package kotlinx.android.synthetic.main.fragment_download_manager

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import unnamed.BaseFragment

import xyz.gl.animetl.R

// The views of layout fragment_download_manager, looked up once each through the fragment's view cache.

val BaseFragment.list: RecyclerView
    get() = findCachedView(R.id.list) as RecyclerView

val BaseFragment.noFile: TextView
    get() = findCachedView(R.id.noFile) as TextView
