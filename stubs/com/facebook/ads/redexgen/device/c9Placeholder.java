// Stand-in for the ad session that AuthParamsDispatcher reports to: an endpoint and its request listener.
package com.facebook.ads.redexgen.device;

public class c9Placeholder {
    private final String endpoint;
    private final RequestListener listener;

    public c9Placeholder(String endpoint, RequestListener listener) {
        this.endpoint = endpoint;
        this.listener = listener;
    }

    public static String getEndpoint(c9Placeholder session) {
        return session.endpoint;
    }

    public static RequestListener getListener(c9Placeholder session) {
        return session.listener;
    }
}
