/*
 * Reads device identifiers and the SDK level from system services. A new snapshot is built on
 * every getInstance call; nothing is cached. Each read that can throw is wrapped, so a field that
 * cannot be read stays null rather than aborting construction. The static helpers query the phone
 * line and SIM state directly.
 */
package com.garnorio.ccpay.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息，从系统服务读取
 */
public final class DeviceConfig {

    public String deviceId;
    public String subscriberId;
    public String macAddress;
    public int sdkInt;

    private DeviceConfig(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Both telephony reads share one try, so if the first throws, subscriberId is left
            // null as well.
            deviceId = telephonyManager.getDeviceId();
            subscriberId = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The application context is used for the Wi-Fi service, and a failure here does not
            // affect the telephony fields read above.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sdkInt = Build.VERSION.SDK_INT;
    }

    public static DeviceConfig getInstance(Context context) {
        return new DeviceConfig(context);
    }

    /**
     * 本机号码，读取不到时返回空字符串
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephonyManager.getLine1Number();
            // Never returns null: both a null line number and any exception become an empty
            // string.
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * SIM卡可用时才能通过短信注册
     */
    public static boolean canReadPhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // This call is not wrapped in a try, so unlike getPhoneNumber an exception here reaches
        // the caller.
        return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
