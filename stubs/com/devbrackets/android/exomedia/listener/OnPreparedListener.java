// Stand-in for ExoMedia 4's OnPreparedListener (com.devbrackets.android:exomedia), which no registry here serves:
// the call once the media is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
