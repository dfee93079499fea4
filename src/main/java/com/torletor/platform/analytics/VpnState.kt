package com.torletor.platform.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun Context.isVpnActive(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}
