// Stand-in for the ad session that AuthParamsDispatcher reports to: an endpoint and its request listener.
package com.facebook.ads.redexgen.device;

public class AuthSession {
    private final String endpoint;
    private final RequestListener listener;

    public AuthSession(String endpoint, RequestListener listener) {
        this.endpoint = endpoint;
        this.listener = listener;
    }

    public static String getEndpoint(AuthSession session) {
        return session.endpoint;
    }

    public static RequestListener getListener(AuthSession session) {
        return session.listener;
    }
}
