// Stand-in for the TNK ad SDK's R8-renamed rating view com.tnkfactory.ad.pub.af (not served): Android's
// RatingBar, whose setRating it uses.
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.widget.RatingBar;

public class af extends RatingBar {
    public af(Context context) {
        super(context);
    }
}
