// Stand-in for Pangle's dimen resource id holder that its draw/interaction R classes read: each
// field is the app's own R.dimen id (plain placeholders in res/values/pangle_placeholders.xml).
package unnamed;

import xyz.gl.animetl.R;

public class DimenRes {
    public static final int tt_video_container_maxheight = R.dimen.tt_video_container_maxheight;
    public static final int tt_video_container_minheight = R.dimen.tt_video_container_minheight;
    public static final int tt_video_cover_padding_horizon = R.dimen.tt_video_cover_padding_horizon;
    public static final int tt_video_cover_padding_vertical = R.dimen.tt_video_cover_padding_vertical;
}
