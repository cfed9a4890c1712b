package unnamed;

// Stand-in for Pangle's anim resource id holder that its draw/interaction R classes read: each
// field is the app's own R.anim id (plain placeholders in res/values/pangle_placeholders.xml).
public class AnimRes {
    public static final int tt_dislike_animation_dismiss = xyz.gl.animetl.R.anim.tt_dislike_animation_dismiss;
    public static final int tt_dislike_animation_show = xyz.gl.animetl.R.anim.tt_dislike_animation_show;
}
