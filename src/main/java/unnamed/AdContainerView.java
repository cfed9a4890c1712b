/*
 * Hosts one ad inside a RelativeLayout. The constructor builds an AdContentView from the ad's two
 * JSON layouts, adds it as the only child, fills it from AdData in bindAdData, and routes the
 * content view's messages through a WeakHandler to dispatchMessage. Attaching to a window
 * registers layout and scroll watchers. The first time either sees the view visible, both are
 * removed and runStartAnimations records the start time, runs impression tracking and starts
 * delayed items and looping view animations. The ready flag is false when building fails or after
 * stopAnimations, and while it is false dispatchMessage drops every message.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tnkfactory.ad.pub.af;
import com.tnkfactory.ad.pub.ah;
import com.tnkfactory.ad.pub.am;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdContainerView extends RelativeLayout {
    /**
     * Null if the JSON layouts were missing or failed to build; bindAdData checks for null, while
     * stopAnimations, getVideoView and runStartAnimations use it directly.
     */
    public AdContentView adContentView = null;
    public AdData adData = null;
    /**
     * Passed unchanged to LinkUtil.buildLink and AdEventDispatcher.dispatch; nothing in this class
     * assigns it, so it stays null unless set from outside.
     */
    public Map<String, Object> cjService = null;

    /**
     * Holds the container only weakly so queued messages do not keep a discarded view alive; once
     * the view is collected, its messages are dropped.
     */
    public static final class WeakHandler extends Handler {

        public final WeakReference<AdContainerView> weakReference;

        public WeakHandler(AdContainerView adView) {
            weakReference = new WeakReference<>(adView);
        }

        @Override
        public final void handleMessage(Message message) {
            AdContainerView view = weakReference.get();

            if (view != null) {
                AdContainerView.dispatchMessage(view, message);
            }
        }
    }

    /**
     * When set, showLink hands it a click-catching TextView instead of opening the link at once.
     */
    public interface ViewSink {
        void addOverlay(View view);
    }

    /**
     * Set to true only after the content view was built and added.
     */
    public boolean ready = false;
    public AdListener callback = null;
    /**
     * Set when the view from getVideoView is configured with autoPlay 1, and cleared after event
     * 100 is dispatched.
     */
    public boolean cjHasCj = false;
    /**
     * Chosen in bindAdData from adData.animationType; a null inAnimation makes show skip both the
     * animation and the delay.
     */
    public Animation inAnimation = null;
    public Animation outAnimation = null;

    /**
     * Stays null if construction fails, because the constructor returns before creating it.
     */
    public Handler messageHandler = null;
    public ViewSink viewSink = null;
    /**
     * Zero until runStartAnimations first runs; showLink treats zero as not yet shown and only
     * stores the link.
     */
    public long startTime = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    public ViewTreeObserver.OnScrollChangedListener scrollListener = null;

    /**
     * Hook run by show after focus is handled, either at once or after the in-animation's
     * duration.
     */
    public void onShown() {
    }

    /**
     * Unregisters both listeners and nulls them so onAttachedToWindow can register fresh ones;
     * called on detach and by the watchers once the view is visible.
     */
    public final void removeWatchers() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
    }

    public final void bindAdData(AdData adData) {
        this.adData = adData;

        int type = adData.animationType;

        // No animation type given: pick one of 1..9 at random
        if (type == 0) {
            // Example: a clock value of 1000 gives 1000 % 9 = 1, then type 2 after the increment;
            // the result is always 1 to 9, and 1 falls to the default branch with no in-animation.
            type = (int) (System.currentTimeMillis() % 9);

            type += 1;
        }
        
        Animation[] anim = new Animation[2];
        
        // Types 2 to 9 pick an in-animation; 1 and any unknown value leave it null, while the
        // out-animation is chosen separately from the same type.
        switch (type) {
            case 2: {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(200);

                anim[0] = alphaAnimation;
                break;
            }
            case 3: {
                anim[0] = AnimationFactory.createFlip();
                break;
            }
            case 4: {
                anim[0] = AnimationFactory.createSlide();
                break;
            }
            case 5: {
                anim[0] = AnimationFactory.createZoom();
                break;
            }
            case 6: {
                anim[0] = AnimationFactory.createFade();
                break;
            }
            case 7: {
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 both scale and rotation
                // centre on the view; it grows from nothing while spinning two full turns, all in
                // 500 ms because the set's duration is pushed to both children.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f,
                        0, 1, 1, 0.5f,  1, 0.5f);
                RotateAnimation rotateAnimation = new RotateAnimation(0, 2 * 360, 1
                        , 0.5f, 1, 0.5f);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setDuration(500);

                anim[0] = animationSet;
                break;
            }
            case 8: {
                // Grows from 20% size to full while fading in, over 300 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1, 0.2f,
                        1, 1, 0.5f, 1, 0.5f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setDuration(300);

                anim[0] = animationSet;
                break;
            }
            case 9:{
                // Shrinks from double size to normal while fading in, over 300 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(2f, 1f, 2f,
                        1f, 1, 0.5f, 1, 0.5f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setDuration(300);

                anim[0] = animationSet;
                break;
            }
            default: {
                anim[0] = null;
                break;
            }
        }
        anim[1] = AnimationFactory.createOutAnimation(type);

        inAnimation = anim[0];
        outAnimation = anim[1];

        // Without a content view the animations are still chosen, but nothing is bound.
        if (adContentView == null) {
            return;
        }

        // Each image goes to the view with the same label; labels with a null image or no matching
        // view change nothing.
        Iterator<String> iterator = adData.images.keySet().iterator();

        while (iterator.hasNext()) {
            String viewLabel = iterator.next();

            AdImage image = adData.images.get(viewLabel);

            if (image == null) {
                continue;
            }

            View view = adContentView.findView(viewLabel);

            Bitmap bitmap = image.bitmap;

            if (view instanceof ImageView) {
                if (bitmap != null) {
                    ImageView imageView = (ImageView) view;
                    // Only views left in MATRIX mode get an automatic scale type, chosen by
                    // comparing aspect ratios taken from the layout params. Example: a 200x100
                    // view (ratio 2) with a 300x100 bitmap (ratio 3) gets CENTER_CROP; a 100x200
                    // view (0.5) with a 300x300 bitmap (1.0) gets FIT_CENTER.
                    if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                        double imageWidth = bitmap.getWidth();
                        double imageHeight = bitmap.getHeight();
                        double imageViewWidth = imageView.getLayoutParams().width;
                        double imageViewHeight = imageView.getLayoutParams().height;

                        double bitmapRatio = imageWidth / imageHeight;
                        double viewRatio = imageViewWidth / imageViewHeight;

                        ImageView.ScaleType scaleType;

                        if (viewRatio <= 1.0) {
                            scaleType = !(bitmapRatio > viewRatio) ?
                                    ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
                        } else {
                            scaleType = bitmapRatio > viewRatio ?
                                    ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
                        }

                        imageView.setScaleType(scaleType);
                    }
                    imageView.setImageBitmap(bitmap);
                    // The bitmap under this one label is also handed to the content view as its
                    // logo.
                    if (StringLookup.lookup("c77c089be85694").equals(viewLabel)) {
                        adContentView.setLogo(bitmap);
                    }
                }
            } else if (view != null) {
                Resources resources = view.getContext().getResources();
                Drawable drawable;

                // A non-image view whose image has no bitmap has its background cleared.
                if (image.bitmap == null) {
                    view.setBackground(null);
                    continue;
                }

                if (image.pressedBitmap == null) {
                    drawable = new BitmapDrawable(resources, image.bitmap);
                } else {
                    StateListDrawable stateListDrawable;
                    int[] pressedState;
                    int[] defaultState;

                    // ToggleButtons show the alternate bitmap while checked, other views while
                    // pressed; the empty state set goes last because StateListDrawable uses the
                    // first matching entry and an empty set matches every state.
                    if (view instanceof ToggleButton) {
                        pressedState = new int[]{android.R.attr.state_checked};
                        defaultState = new int[]{};
                        stateListDrawable = new StateListDrawable();

                        stateListDrawable.addState(pressedState,
                                new BitmapDrawable(resources, image.pressedBitmap));
                        stateListDrawable.addState(defaultState,
                                new BitmapDrawable(resources, image.bitmap));

                    } else {
                        pressedState = new int[]{android.R.attr.state_pressed};
                        defaultState = new int[]{};
                        stateListDrawable = new StateListDrawable();

                        stateListDrawable.addState(pressedState,
                                new BitmapDrawable(resources, image.pressedBitmap));
                        stateListDrawable.addState(defaultState,
                                new BitmapDrawable(resources, image.bitmap));
                    }
                    drawable = stateListDrawable;
                }

                view.setBackground(drawable);
            }
        }

        // The web view is attached only for layout types 4 and 5, each into its own labelled
        // container, and only when that view is a ViewGroup; with htmlMode 3 the HTML from adData
        // is loaded right after adding.
        if (adData.webView != null) {
            View webContainer = null;
            if (adData.layoutType == 4) {
                webContainer = adContentView.findView(StringLookup.lookup("c77c0982e45d"));
            } else if (adData.layoutType == 5) {
                webContainer = adContentView.findView(StringLookup.lookup("c77c0c84e85895"));
            }

            if (webContainer instanceof ViewGroup) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                adData.webView.setLayoutParams(layoutParams);
                ((ViewGroup) webContainer).addView(adData.webView);

                if (adData.htmlMode == 3) {
                    adData.webView.loadDataWithBaseURL(adData.baseUrl, adData.htmlData, "text/html", "utf-8", null);
                }
            }
        }

        ah videoView;

        // autoStart, autoPlay and muteOnStart each count as on only when equal to 1.
        if (adData.videoPath != null) {
            videoView = getVideoView();
            if (videoView != null) {
                videoView.setAutoStart(adData.autoStart == 1);
                videoView.setMediaPath(adData.videoPath);

                if (adData.autoPlay == 1) {
                    cjHasCj = true;
                    videoView.y = true;
                }
                if (adData.muteOnStart == 1) {
                    videoView.setMuteOnStart(true);
                }
            }
        }

        // The YouTube id is applied only if the labelled view is an am.
        if (adData.youtubeId != null) {
            View youtubeView = adContentView.findView(StringLookup.lookup("c77c1899fc458469f6"));

            if (youtubeView instanceof am) {
                am youtubeView1 = (am) youtubeView;
                youtubeView1.setAutoStart(adData.autoStart == 1);
                youtubeView1.setYoutubeId(adData.youtubeId);
            }
        }

        // A rating above zero is written into two labelled views, each either through af.setRating
        // or as plain text; zero or negative ratings leave both untouched.
        if (adData.rating > 0) {
            View ratingView = adContentView.findView(StringLookup.lookup("c77c1397fd589f6c"));
            if (ratingView instanceof af) {
                af ratingView1 = (af) ratingView;
                ratingView1.setRating(adData.rating);
            } else if (ratingView instanceof TextView) {
                ((TextView) ratingView).setText(String.valueOf(adData.rating));
            }

            View ratingView1 = adContentView.findView(StringLookup.lookup("c86d0c84e8459865f4"));
            if (ratingView1 instanceof TextView) {
                ((TextView) ratingView1).setText(String.valueOf(adData.rating));
            } else if (ratingView1 instanceof af) {
                af ratingView2 = (af) ratingView1;
                ratingView2.setRating(adData.rating);
            }
        }

        // Title and advertiser each fill two labelled text views.
        setTextIfPresent(adData.title, StringLookup.lookup("c77c159ffd5d94"));
        setTextIfPresent(adData.title, StringLookup.lookup("c77c159ffd5d9439"));
        setTextIfPresent(adData.subtitle, StringLookup.lookup("c77c0593fa52"));
        setTextIfPresent(adData.description, StringLookup.lookup("c77c0593fa52c3"));
        setTextIfPresent(adData.advertiser, StringLookup.lookup("c77c0282e8"));
        setTextIfPresent(adData.advertiser, StringLookup.lookup("c77c0282e803"));
    }

    /**
     * Stores linkUrl as the pending link before any check, so a later message 1 can reuse it.
     * Example: started at 10,000 with minInterval 1,500, a call at 11,000 (elapsed 1,000) only
     * stores the link, while one at 12,000 opens it or hands an overlay to viewSink.
     */
    public final void showLink(int code, String linkUrl) {
        if (linkUrl == null) {
            AdLogger.error("error #2103");
            return;
        }

        adData.pendingLink = linkUrl;

        if (startTime != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < adData.minInterval) {
                return;
            }

            // With a sink, the link opens only when the overlay is clicked, using the code
            // captured here.
            if (viewSink != null) {
                TextView textView = new TextView(getContext());
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickLink(AdContainerView.this, code);
                    }
                });
                viewSink.addOverlay(textView);
            } else {
                openLink(code);
            }
        }
    }

    public final void notifyStatus(int code) {
        if (callback != null) {
            callback.onStatus(code);
        }
    }

    /**
     * Builds the URL from the ad's id, slot, pending link, the given extra code and cjService,
     * passes it to LinkUtil.openUrl, then reports the click; adData must already be set.
     */
    public final void openLink(int extra) {
        String url = LinkUtil.buildLink(adData.adId,
            adData.pendingLink,
            adData.adSlot,
            extra, cjService);

        LinkUtil.openUrl(getContext(), url, true);

        if (callback != null) {
            callback.onClick();
        }
    }

    public final void setCallback(AdListener listener) {
        this.callback = listener;
    }

    /**
     * Needs a non-null adContentView; a null value or a label whose view is not a TextView changes
     * nothing.
     */
    public final void setTextIfPresent(String value, String viewName) {
        if (value != null) {
            View view = adContentView.findView(viewName);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(value);
            }
        }
    }

    /**
     * Clears the animation of every labelled view that exists. Setting ready to false makes
     * dispatchMessage ignore all later messages. With notify, the listener is told the code.
     */
    public void stopAnimations(int code, boolean notify) {
        // Only labels in the animations map are cleared, the same views runStartAnimations
        // animates.
        AdContentView contentView = this.adContentView;
        for (String viewLabel : contentView.animations.keySet()) {
            View view = contentView.findView(viewLabel);
            if (view != null) {
                view.clearAnimation();
            }
        }
        ready = false;
        if (notify) {
            notifyStatus(code);
        }
    }

    /**
     * Focusability is set first so requestFocus can take effect. With an in-animation, focus and
     * onShown are posted to run after its duration; otherwise they run at once. Focus mode 4 skips
     * requestFocus on both paths.
     */
    public final void show() {
        setFocusableInTouchMode(true);
        setFocusable(true);

        if (inAnimation != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adData.focusMode != 4) {
                        requestFocus();
                    }

                    onShown();
                }

            }, this.inAnimation.getDuration());
            startAnimation(this.inAnimation);
            return;
        }

        if (adData.focusMode != 4) {
            requestFocus();
        }

        onShown();
    }

    /**
     * Returns the labelled view only when it is an ah, otherwise null.
     */
    public final ah getVideoView() {
        View videoView = adContentView.findView(
                StringLookup.lookup("c77c179fed549e"));

        if (videoView instanceof ah) {
            return (ah) videoView;
        }

        return null;
    }

    /**
     * Content is built only when both JSON objects exist and the builder yields a layout and a
     * view. A missing view or any exception leaves ready false and returns before bindAdData and
     * the handler, so such an instance has no content view and no handler.
     */
    public AdContainerView(Context context, int width, int height, AdData adData, boolean remote) {
        super(context);

        try {
            JSONObject primaryJson = adData.primaryJson;
            JSONObject secondaryJson = adData.secondaryJson;
            JSONArray linksJson = adData.linksJson;
            int type = adData.adType;

            AdContentView cjAdView = null;

            if (primaryJson != null && secondaryJson != null) {
                AdViewBuilder builder = new AdViewBuilder(primaryJson, secondaryJson, linksJson, remote);
                View realAdView;

                if (builder.layoutJson != null &&
                        (realAdView = builder.buildView(context, width, height, builder.layoutJson, -1)) != null) {
                    cjAdView = new AdContentView(context, realAdView,
                            builder.delayedItems, builder.animations,
                            builder.clickTargets, builder.linkTargets,
                            builder.textTargets, builder.imageTargets,
                            builder.videoTargets, builder.bitmapTargets, builder.hideTargets, type);
                }
            }

            if (cjAdView != null) {
                // The content spans the container's width and wraps its height.
                LayoutParams layoutParams =
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                cjAdView.setLayoutParams(layoutParams);
            }

            this.adContentView = cjAdView;
            if (adContentView == null) {
                ready = false;
                return;
            }

            ready = true;
            addView(adContentView);
        } catch (Exception ex) {
            ex.printStackTrace();
            ready = false;
            return;
        }
        bindAdData(adData);

        // Handed to the content view through setMessageHandler, so messages sent through it reach
        // dispatchMessage.
        WeakHandler handler = new WeakHandler(this);
        messageHandler = handler;
        adContentView.setMessageHandler(handler);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeWatchers();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListener == null) {
            layoutListener = new GlobalLayoutWatcher(this);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        if (scrollListener == null) {
            scrollListener = new ScrollWatcher(this);
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    /**
     * Static bridge used by the overlay click listener built in showLink.
     */
    public static void clickLink(final AdContainerView adContainerView, int i) {
        adContainerView.openLink(i);
    }

    /**
     * what 0 and 2 stop animations and report STATUS_STOPPED or STATUS_PAUSED, 1 retries the
     * stored pending link, 8 opens clickUrl directly without buildLink, 9 shows the String in obj
     * as a link, and anything else becomes an event.
     */
    public static void dispatchMessage(AdContainerView adView, Message message) {
        if (message == null || !adView.ready) {
            return;
        }

        int type = message.what;

        switch (type) {
            case 0: {
                adView.stopAnimations(AdConstants.STATUS_STOPPED, true);
                break;
            }
            case 1: {
                adView.showLink(message.arg1, adView.adData.pendingLink);
                break;
            }
            case 2: {
                adView.stopAnimations(AdConstants.STATUS_PAUSED, true);
                break;
            }
            case 8: {
                if (adView.adData.clickUrl != null) {
                    LinkUtil.openUrl(adView.getContext(), adView.adData.clickUrl, false);
                }
                break;
            }
            case 9: {
                String url = (String) message.obj;

                adView.showLink(message.arg1, url);
                break;
            }
            default: {
                // Other messages carry an event code offset by 100
                int evType = type - 100;

                AdEventDispatcher adEventDispatcher = new AdEventDispatcher(adView.getContext(), adView.adData);

                // Example: what 105 dispatches event 5; what 200 gives event 100, the only one
                // that gets a DownloadCallback and clears cjHasCj.
                if (evType == 100) {
                    adEventDispatcher.dispatch(evType, adView.cjService, new DownloadCallback(adView));
                    adView.cjHasCj = false;
                } else {
                    adEventDispatcher.dispatch(evType, adView.cjService, null);
                }
            }
        }
    }

    public static void releaseWatchers(AdContainerView adView) {
        adView.removeWatchers();
    }

    /**
     * startTime and ImpressionTracker run only on the first call, but each call reposts every
     * delayed item, restarts the looping animations and calls onImpression.
     */
    public static void runStartAnimations(AdContainerView adView) {
        if (adView.startTime == 0) {
            adView.startTime = System.currentTimeMillis();

            new ImpressionTracker(adView.getContext(), adView.adData).track();
        }

        AdContentView contentView = adView.adContentView;
        for (DelayedItem item : contentView.delayedItems) {
            contentView.postDelayed(new DelayedItemTask(contentView, item), item.delay);
        }

        AdContentView animatedView = adView.adContentView;
        for (String viewLabel : animatedView.animations.keySet()) {
            View view = animatedView.findView(viewLabel);
            // Only visible views get their looping animation; names are matched after trimming,
            // and unknown or null names start nothing.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                String name = animatedView.animations.get(viewLabel);
                Animation animation;
                if (name != null) {
                    switch (name.trim()) {
                        case "shrink": {
                            // Pulses between full and half size around the view's centre,
                            // reversing each second, with an accelerating interpolator.
                            animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, 1, 0.5f, 1, 0.5f);
                            animation.setDuration(1000);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setInterpolator(new AccelerateInterpolator(4.0f));
                            break;
                        }
                        case "blink": {
                            // After a 2 s offset, fades from opaque to clear over 500 ms and jumps
                            // back to opaque on each repeat, since the repeat mode stays at its
                            // default restart.
                            animation = new AlphaAnimation(1.0f, 0.0f);
                            animation.setDuration(500);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setFillAfter(true);
                            animation.setStartOffset(2000);
                            animation.setInterpolator(new AccelerateInterpolator(2.0f));
                            break;
                        }
                        case "shake": {
                            // After a 2 s offset, shifts up to 10 px right and back;
                            // CycleInterpolator(7) packs seven oscillations into each 700 ms run.
                            animation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
                            animation.setDuration(700);
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setRepeatMode(Animation.REVERSE);
                            animation.setInterpolator(new CycleInterpolator(7.0f));
                            animation.setFillAfter(true);
                            animation.setStartOffset(2000);
                            break;
                        }
                        default: {
                            animation = null;
                            break;
                        }
                    }
                } else {
                    animation = null;
                }
                if (animation != null) {
                    view.startAnimation(animation);
                }
            }
        }

        AdListener listener = adView.callback;
        if (listener != null) {
            listener.onImpression();
        }
    }
}
