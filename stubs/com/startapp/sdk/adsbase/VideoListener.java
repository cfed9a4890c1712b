// Stand-in for the StartApp SDK's com.startapp.sdk.adsbase.VideoListener (not served).
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
