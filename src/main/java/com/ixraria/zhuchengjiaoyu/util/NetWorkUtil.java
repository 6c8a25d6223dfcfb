/*
 * Reads the active network from ConnectivityManager to report whether a connection exists and to
 * classify it as Wi-Fi or mobile. It also finds the first non-loopback IPv4 address of any
 * interface. The connection checks go through activeNetwork, which uses the application context
 * and returns null when the service or an active network is missing.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络状态
 */
public class NetWorkUtil {

    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return WIFI(1)、MOBILE(2) 或没有网络时 NONE(0)
     */
    public static int getNetWorkStatus(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    /**
     * 本机的 IPv4 地址，没有网络时为空字符串
     */
    public static String getIPAddress(Context context) {
        // Without a connection no interfaces are scanned and "" is returned.
        if (!isNetworkAvailable(context)) {
            return "";
        }
        try {
            // Interfaces are walked in system order and the first match wins, so with several
            // interfaces up the result depends on that order.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException ends the scan and falls through to "".
            e.printStackTrace();
        }
        return "";
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
