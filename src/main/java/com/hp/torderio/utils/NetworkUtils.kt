/*
 * Reports the device's connection as mobile or Wi‑Fi by asking ConnectivityManager for each type's
 * NetworkInfo and labelling the first one found connected.
 */
package com.hp.torderio.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {
    /**
     * 获取当前网络类型
     * @param context 上下文
     * @return 网络类型字符串（"Cell"、"Wifi"或""）
     */
     fun getNetworkType(context: Context): String? {
        // 获取 ConnectivityManager
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // 获取当前连接的网络信息
        val mobileInfo: NetworkInfo? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifiInfo: NetworkInfo? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        // Mobile is checked first, so with both connected the result is "Cell"; with neither
        // connected, or no info for either type, it is the empty string.
        return when {
            // 检查是否连接到移动网络
            mobileInfo?.isConnected == true -> "Cell"
            // 检查是否连接到 WiFi
            wifiInfo?.isConnected == true -> "Wifi"
            // 其他情况
            else -> ""
        }
    }
}
