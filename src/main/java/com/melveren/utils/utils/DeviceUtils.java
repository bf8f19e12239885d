/*
 * Reports device details: manufacturer and model, OS release, current time in milliseconds, a
 * local IP address and a device identifier. The identifier is a name-based UUID derived from the
 * Android ID, plus the Wi-Fi MAC address when one is available. It is computed once and cached in
 * deviceUuid for later calls.
 */
package com.melveren.utils.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.melveren.presenter.MyDalroRex;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    public static DeviceUtils instance = null;

    public String deviceUuid = null;


    public static DeviceUtils getInstance() {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getDeviceUUID(Context context) {
        // Once deviceUuid is set it is returned regardless of context; with a null context before
        // that, the method returns null.
        if (context != null && deviceUuid == null) {
            String macAddress = null;
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI)) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    WifiInfo info = wm.getConnectionInfo();
                    macAddress = info.getMacAddress();
                }
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (macAddress != null) {
                // nameUUIDFromBytes hashes the bytes into a fixed UUID, so the same ID and MAC
                // always give the same value.
                deviceUuid = UUID.nameUUIDFromBytes((androidId + macAddress).getBytes()).toString();
            } else {
                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            }
        }
        return deviceUuid;
    }

    public String getIPAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback address of the requested family, in the order the
            // interfaces and addresses are enumerated; any exception, or no match, yields an empty
            // string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // A colon marks an IPv6 literal; IPv4 host addresses contain none.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // For example, fe80::1%wlan0 becomes FE80::1.
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public String getDeviceID(Context context) {
        // Goes through the shared instance, so the cached identifier is the same whichever
        // DeviceUtils object is used.
        return getInstance().getDeviceUUID(context);
    }

    public String getDeviceID() {
        // This needs MyDalroRex to hold a context before it is called.
        return getInstance().getDeviceUUID(MyDalroRex.getContext().getApplicationContext());
    }

    public String getAndroidOS() {
        return Build.VERSION.RELEASE;
    }

    public String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
