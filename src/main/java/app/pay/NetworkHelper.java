/*
 * Reports the current network type and keeps a MAC address that a lazily created shared instance
 * reads once. Mobile subtypes map to SubtypeTable entries, and Wi-Fi maps to
 * ConnectivityManager.TYPE_WIFI.
 */
package app.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import nettype.SubtypeTable;
import netutil.NetUtils;

public class NetworkHelper {

    /** 本机的MAC地址 */
    public String macAddress;

    /** NetworkHelper实例 */
    public static NetworkHelper instance = null;

    /* 返回网络类型 */
    public static int getNetworkType(Context context) {
        // Returned with no active network, any type other than mobile or Wi-Fi, an unmatched
        // subtype, or an exception.
        int result = 16;
        try {
            NetworkInfo info = NetUtils.getActiveNetworkInfo(null, context);
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = info.getSubtype();
                // 按子类型查找对应的网络类型
                for (int type : SubtypeTable.values()) {
                    if (SubtypeTable.subtypeOf(type) == subtype) {
                        result = type;
                        break;
                    }
                }
            } else if( info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = ConnectivityManager.TYPE_WIFI;
            }
        } catch (Exception e) {
        }
        return result;
    }


    public NetworkHelper(Context context) {
        // 获取Mac地址
        try {
            this.macAddress = NetUtils.getWifiInfo(null, context).getMacAddress();
        } catch (Exception e) {
            androidx.activity.i_2.e(e);
        } finally {
            // Runs on success and failure alike, so macAddress is never left null or empty.
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "00:00:00:00:00:00";
            }
        }
    }

    public static NetworkHelper getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored once the instance
        // exists.
        if (instance == null) {
            instance = new NetworkHelper(context);
        }
        return instance;
    }

}
