// Stand-in for ExoMedia 4's OnCompletionListener (com.devbrackets.android:exomedia), which no registry here serves:
// the call when playback reaches the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
