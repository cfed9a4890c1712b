// Stand-in for the TNK ad SDK's R8-renamed animation factory (not served): plain Android animations for
// the named entry kinds and one fade-out for every exit.
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public final class AnimationFactory {
    public static Animation createFlip() {
        return timed(new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    public static Animation createSlide() {
        return timed(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f));
    }

    public static Animation createZoom() {
        return timed(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    public static Animation createFade() {
        return timed(new AlphaAnimation(0f, 1f));
    }

    public static Animation createOutAnimation(int type) {
        return timed(new AlphaAnimation(1f, 0f));
    }

    private static Animation timed(Animation animation) {
        animation.setDuration(300);
        return animation;
    }
}
