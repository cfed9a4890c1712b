// Stand-in for Pangle's integer resource id holder that its draw/interaction R classes read: each
// field is the app's own R.integer id (plain placeholders in res/values/pangle_placeholders.xml).
package unnamed;

import xyz.gl.animetl.R;

public class IntegerRes {
    public static final int tt_video_progress_max = R.integer.tt_video_progress_max;
}
