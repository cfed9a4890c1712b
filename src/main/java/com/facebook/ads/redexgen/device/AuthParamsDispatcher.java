/*
 * Merges two parameter maps and passes them, with the session's endpoint, to the session's
 * listener when the task runs. A static string table, filled at class load, is checked and partly
 * rewritten on each dispatch.
 */
package com.facebook.ads.redexgen.device;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AuthParamsDispatcher extends BackgroundTask {
    public static String[] constantTable;
    public final AuthSession session;
    public final Map baseParams;
    public final Map overrideParams;

    static {
        // Fills the table before any instance can run execute.
        initConstantTable();
    }

    public AuthParamsDispatcher(AuthSession session, Map map, Map map2) {
        this.session = session;
        this.baseParams = map;
        this.overrideParams = map2;
    }

    @Override
    public final void execute() {
        // A null or empty endpoint ends the task before any map is built.
        if (TextUtils.isEmpty(AuthSession.getEndpoint(this.session))) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.putAll(this.baseParams);
        // Because overrideParams is added second, its value wins when both maps share a key.
        headers.putAll(this.overrideParams);
        if (AuthSession.getListener(this.session) != null) {
            RequestListener listener = AuthSession.getListener(this.session);
            String[] table = constantTable;
            String str = table[0];
            String str2 = table[2];
            // Integrity check on the constant table
            if (str.length() != str2.length()) {
                throw new RuntimeException();
            }
            // Entry 1 is rewritten on each dispatch that reaches the listener, before onRequest is
            // called.
            constantTable[1] = "SS9WfhKBlmsjwVq535SxHKdvH1BPBBA3";
            listener.onRequest(AuthSession.getEndpoint(this.session), headers);
        }
    }

    public static void initConstantTable() {
        String[] table = new String[8];
        table[0] = "WKfdP54uwz57inMqNtiHUB4mW7vUX";
        table[1] = "56z123wsIFJ7shhYVzvbv6pnq9q835Do";
        table[2] = "61DrMdWBgidyW7h3t59eEESB89oqC";
        table[3] = "QNZbJZKgliJvwSZl";
        table[4] = "uI0tibuNb2fEdekOdApg";
        table[5] = "wdmUynnJDLaNTWmcqAurj0ObYYYcPbVN";
        table[6] = "5fTwYptJUnMA6RXIPl60UBGW08K51Agx";
        table[7] = "Ubg7bQJCVfujhZz7n5yfzae4c6TlW9uu";
        // The shared field is assigned only after all eight entries are set.
        constantTable = table;
    }
}
