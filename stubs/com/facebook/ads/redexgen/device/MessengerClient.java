// Stand-in for Audience Network's bound-service messenger client: binds a service and hands it its data bundle.
package com.facebook.ads.redexgen.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;

public class MessengerClient {
    private final Context context;
    private final Intent serviceIntent;
    private final Bundle data;
    private boolean connected;
    private Messenger messenger;

    public MessengerClient(Context context, Intent serviceIntent, Bundle data) {
        this.context = context;
        this.serviceIntent = serviceIntent;
        this.data = data;
    }

    public boolean bind() {
        return context.bindService(serviceIntent, new MessengerServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    public boolean isConnected() {
        return connected;
    }

    public static void logInfo(MessengerClient client, MessageCode code, LogMessage message) {
        Log.i("MessengerClient", code + ": " + message.text);
    }

    public static void logError(MessengerClient client, MessageCode code, LogMessage message) {
        Log.e("MessengerClient", code + ": " + message.text, message.error);
    }

    public static void setConnected(MessengerClient client, boolean connected) {
        client.connected = connected;
    }

    public static void setMessenger(MessengerClient client, Messenger messenger) {
        client.messenger = messenger;
    }

    public static Messenger getMessenger(MessengerClient client) {
        return client.messenger;
    }

    public static Bundle getData(MessengerClient client) {
        return client.data;
    }

    public static Context getContext(MessengerClient client) {
        return client.context;
    }
}
