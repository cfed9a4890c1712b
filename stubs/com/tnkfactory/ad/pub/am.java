// Stand-in for the TNK ad SDK's R8-renamed YouTube view com.tnkfactory.ad.pub.am (not served): plain, it
// keeps its settings and plays nothing (an ad never fills).
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.FrameLayout;

public class am extends FrameLayout {
    public boolean autoStart;
    public String youtubeId;

    public am(Context context) {
        super(context);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
