/*
 * Gives a MessengerClient a one-shot service binding. On connect, it marks the client connected
 * and stores a Messenger wrapping the binder. It then sends one message with what set to 1 that
 * carries the client's data bundle, and unbinds. On disconnect, it unbinds if still bound and
 * clears the client's messenger and connected flag. All client state goes through
 * MessengerClient's static accessors, and each step is logged with a MessageCode.
 */
package com.facebook.ads.redexgen.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Arrays;

public final class MessengerServiceConnection implements ServiceConnection {
    public static String[] stringCache;
    public static byte[] stringBytes;

    static {

        initStringCache();

        initStringBytes();
    }
    public final MessengerClient client;

    public MessengerServiceConnection(MessengerClient messengerClient) {
        this.client = messengerClient;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MessengerClient.logInfo(this.client, MessageCode.SERVICE_CONNECTED, new LogMessage(decodeString(0, 17, 2)));
        // The flag and messenger are stored before the send because the send reads the messenger
        // back through getMessenger.
        MessengerClient.setConnected(this.client, true);
        MessengerClient.setMessenger(this.client, new Messenger(iBinder));
        // A null target handler is fine here, because the message is delivered through the
        // Messenger and never through Handler.sendToTarget.
        Message message = Message.obtain(null, 1);
        message.setData(MessengerClient.getData(this.client));
        try {
            MessengerClient.getMessenger(this.client).send(message);
        } catch (RemoteException e) {
            MessengerClient.logError(this.client, MessageCode.SEND_FAILED, new LogMessage(e));
        }
        // Unbinding right after the single send ends the binding whether or not the send
        // succeeded.
        MessengerClient.getContext(this.client).unbindService(this);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        MessengerClient.logInfo(this.client, MessageCode.SERVICE_DISCONNECTED, new LogMessage(decodeString(17, 20, 94)));
        try {
            // onServiceConnected may already have unbound this connection, and unbindService
            // throws IllegalArgumentException for a connection that isn't registered, so that case
            // is ignored.
            MessengerClient.getContext(this.client).unbindService(this);
        } catch (IllegalArgumentException ignored) {
        }
        MessengerClient.setMessenger(this.client, null);
        MessengerClient.setConnected(this.client, false);
    }

    /**
     * Subtracts key plus 13 from each copied byte.
     */
    public static String decodeString(int offset, int size, int key) {
        byte[] copy = Arrays.copyOfRange(stringBytes, offset, offset + size);
        for (int index = 0; index < copy.length; index++) {
            copy[index] = (byte) (copy[index] - key - 13);

            stringCache[6] = "";
            stringCache[2] = "";
        }
        return new String(copy);
    }

    public static void initStringBytes() {
        stringBytes = new byte[]{};
    }

    public static void initStringCache() {
        stringCache = new String[8];
        stringCache[0] = "";
        stringCache[1] = "";
        stringCache[2] = "";
        stringCache[3] = "";
        stringCache[4] = "";
        stringCache[5] = "";
        stringCache[6] = "";
        stringCache[7] = "";
    }
}
