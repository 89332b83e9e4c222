package com.welrovan.iphonelauncher.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * The radios and the rotation setting behind the control-panel tiles.
 */
public class PanelLayoutViews {
    private WifiManager wifiManager;
    private BluetoothAdapter bluetoothAdapter;

    private PanelLayoutViews(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Like AppPreference.getInstance, this builds a new object on every call.
     */
    public static PanelLayoutViews getInstance(Context context) {
        return new PanelLayoutViews(context);
    }

    public boolean isWifiEnable() {
        return wifiManager.isWifiEnabled();
    }

    public void changeWifiStatus(boolean enable) {
        wifiManager.setWifiEnabled(enable);
    }

    /**
     * A device without Bluetooth has no adapter and reads as off.
     */
    public boolean isBlueToothEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void setBlueToothState(boolean enable) {
        if (enable) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
    }

    public void setAutoOrientationEnabled(Context context, boolean enable) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enable ? 1 : 0);
    }
}
