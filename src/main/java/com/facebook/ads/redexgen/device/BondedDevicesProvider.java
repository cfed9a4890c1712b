/*
 * Lists the devices bonded to the Bluetooth adapter held by a BluetoothSignalSource. Each device
 * is wrapped in a BluetoothDeviceInfo, and the list is returned as a list result through that same
 * source. A null adapter gives an ADAPTER_UNAVAILABLE error instead.
 */
package com.facebook.ads.redexgen.device;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BondedDevicesProvider implements SignalCollector {
    public static String[] scratch;

    static {
        initScratch();
    }

    public final BluetoothSignalSource adapter;

    public BondedDevicesProvider(BluetoothSignalSource adapter) {
        this.adapter = adapter;
    }

    @Override
    public final SignalResult collect() throws Exception {
        if (BluetoothSignalSource.getBluetoothAdapter(this.adapter) == null) {
            return this.adapter.errorResult(SignalError.ADAPTER_UNAVAILABLE);
        }
        // The adapter is fetched again here rather than reused from the null check. With no bonded
        // devices the loop adds nothing, and an empty list is returned.
        Iterator<BluetoothDevice> it = BluetoothSignalSource.getBluetoothAdapter(this.adapter).getBondedDevices().iterator();
        List<SignalData> dataObjects = new ArrayList<>();
        while (it.hasNext()) {
            dataObjects.add(new BluetoothDeviceInfo(it.next()));
        }
        SignalSource signalSource = this.adapter;
        scratch[0] = "";
        return signalSource.listResult(dataObjects);
    }

    public static void initScratch() {
        scratch = new String[]{"", "", "", "", "", "", "", ""};
    }
}
