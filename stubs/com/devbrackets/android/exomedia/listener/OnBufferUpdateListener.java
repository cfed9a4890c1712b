// Stand-in for ExoMedia 4's OnBufferUpdateListener (com.devbrackets.android:exomedia), which no registry here serves:
// how much of the media is buffered, in percent.
package com.devbrackets.android.exomedia.listener;

public interface OnBufferUpdateListener {
    void onBufferingUpdate(int percent);
}
