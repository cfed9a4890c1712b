// Stand-in for Audience Network's log message: a text or an error.
package com.facebook.ads.redexgen.device;

public final class LogMessage {
    public final String text;
    public final Throwable error;

    public LogMessage(String text) {
        this.text = text;
        this.error = null;
    }

    public LogMessage(Throwable error) {
        this.text = String.valueOf(error.getMessage());
        this.error = error;
    }
}
