// Stand-in for Pangle's anim resource id holder that its draw/interaction R classes read: each
// field is the app's own R.anim id (plain placeholders in res/values/pangle_placeholders.xml).
package unnamed;

import xyz.gl.animetl.R;

public class AnimRes {
    public static final int tt_dislike_animation_dismiss = R.anim.tt_dislike_animation_dismiss;
    public static final int tt_dislike_animation_show = R.anim.tt_dislike_animation_show;
}
