// Stand-in for the TNK ad SDK's R8-renamed video view com.tnkfactory.ad.pub.ah (not served): plain, it
// keeps its settings and plays nothing (an ad never fills).
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.FrameLayout;

public class ah extends FrameLayout {
    public boolean y;
    public boolean autoStart;
    public boolean muteOnStart;
    public String mediaPath;

    public ah(Context context) {
        super(context);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMuteOnStart(boolean muteOnStart) {
        this.muteOnStart = muteOnStart;
    }
}
