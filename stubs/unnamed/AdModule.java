// Stand-in for Google Mobile Ads' parent ad component (its R8-renamed accessors, not served): it hands back
// the context it was given; its listeners are plain entries, its listener sets empty, its other inputs nothing.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbgz;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzbya;
import com.google.android.gms.internal.ads.zzcrq;
import com.google.android.gms.internal.ads.zzeqo;

import java.util.Collections;

/**
 * Each provider returns a zzeqo lambda that builds its value again on every call. The two context
 * providers return the context stored at construction. The listener providers return a new zzbya
 * each time. The set providers return the shared, immutable empty set from Collections.emptySet.
 * The rest return null. Only the context providers read the module they are given, adSession
 * returns a new Session each time, and no method here reads dependencies.
 */
public final class AdModule {
    public final Context context;
    public final zzbgz dependencies;

    public AdModule(Context context, zzbgz dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }

    /** The ad session; n() gives what it holds, which is nothing here. */
    public static final class Session {
        public Object n() {
            return null;
        }
    }

    public static Session adSession(AdModule module) {
        return new Session();
    }

    public static zzeqo contextProvider(final AdModule module) {
        return () -> module.context;
    }

    public static zzeqo appContextProvider(final AdModule module) {
        return () -> module.context;
    }

    public static zzeqo eventHostProvider(AdModule module) {
        return () -> new zzbvt();
    }

    public static zzeqo reporterProvider(AdModule module) {
        return () -> new zzcrq();
    }

    public static zzeqo rendererConfigProvider(AdModule module) {
        return () -> null;
    }

    public static zzeqo rendererOptionsProvider(AdModule module) {
        return () -> null;
    }

    public static zzeqo eventReporterProvider(AdModule module) {
        return () -> null;
    }

    public static zzeqo webViewSettingsProvider(AdModule module) {
        return () -> null;
    }

    public static zzeqo validConfigSourceProvider(AdModule module) {
        return () -> null;
    }

    public static zzeqo bridgeListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo extraBridgeListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo interstitialListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo extraInterstitialListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo webViewCreatedListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo extraWebViewCreatedListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo overlayListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo secondOverlayListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo thirdOverlayListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo extraOverlayListener(AdModule module) {
        return () -> new zzbya();
    }

    public static zzeqo videoEventListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo extraVideoEventListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo storageInterceptorSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo bridgeListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo extraBridgeListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo interstitialListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo extraInterstitialListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo webViewCreatedListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo extraWebViewCreatedListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo bannerListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo overlayListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo secondOverlayListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo thirdOverlayListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo webViewLoadListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo videoLifecycleCallbacksSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo trackOpenInfoListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo videoTargetListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }

    public static zzeqo cookieStoreListenerSet(AdModule module) {
        return () -> Collections.emptySet();
    }
}
