// Stand-in for Audience Network's Bluetooth signal source: holds the device's Bluetooth adapter.
package com.facebook.ads.redexgen.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothSignalSource extends SignalSource {
    private final BluetoothAdapter bluetoothAdapter;

    public BluetoothSignalSource(Context context, SignalsConfig config) {
        super(context, config);
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }

    public static BluetoothAdapter getBluetoothAdapter(BluetoothSignalSource source) {
        return source.bluetoothAdapter;
    }

    public SignalCollector newBondedDevicesCollector() {
        return new BondedDevicesProvider(this);
    }
}
