/*
 * Reports the result of a dispatched event to the ad view's listener as an error code: onResult
 * passes on the Integer it gets, or ERROR_UNKNOWN for null, and onFailure logs the throwable and
 * passes ERROR_UNKNOWN.
 */
package unnamed;

public final class DownloadCallback extends AdCallbackBase {

    public final AdContainerView adView;

    public DownloadCallback(AdContainerView adView) {
        this.adView = adView;
    }

    @Override
    public final void onResult(Object s) {
        Integer errorCode = (Integer) s;
        final int code =
            errorCode != null ? errorCode.intValue() : AdConstants.ERROR_UNKNOWN;
        if (adView.callback != null) {
            adView.callback.onError(code);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        AdLogger.error(StringLookup.lookup("853b41b3fb439e79b3686c4a32fc75a38fd407102a4288861e61be7a1aea85373858cb55b88d6cef0d389448fb0149") + th.toString());
        if (adView.callback != null) {
            adView.callback.onError(AdConstants.ERROR_UNKNOWN);
        }
    }
}
