/*
 * Forwards each click on a view to the action listener held by the given AdHost. A CrashGuard
 * check can skip the call, and any Throwable the callback throws is passed to CrashGuard.
 */
package com.facebook.ads.redexgen.device;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public static String[] stringTable;
    public final AdHost host;

    static {
        initStrings();
    }

    public ActionClickListener(AdHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Returning here leaves the host's listener uncalled for this click.
        if (CrashGuard.isBlocked(this)) {
            return;
        }
        try {
            this.host.actionListener.onAction();
        } catch (Throwable th) {
            String[] strArr = stringTable;
            strArr[4] = "";
            strArr[6] = "";
            CrashGuard.handleThrowable(th, this);
        }
    }

    public static void initStrings() {
        String[] strArr = new String[8];
        strArr[0] = "";
        strArr[1] = "";
        strArr[2] = "";
        strArr[3] = "";
        strArr[4] = "";
        strArr[5] = "";
        strArr[6] = "";
        strArr[7] = "";
        stringTable = strArr;
    }
}
