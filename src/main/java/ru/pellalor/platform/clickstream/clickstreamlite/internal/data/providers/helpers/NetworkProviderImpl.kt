/*
 * Reports the current connection kind as "WIFI", "CELLULAR" or an empty string. It first requires
 * the network-state permission, then scans every known network for a Wi-Fi or cellular transport.
 * Only if no network matches does it fall back to the type of the active network info.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration.ClickstreamSettings

internal class NetworkProviderImpl(
    val context: Context,
    private val settings: ClickstreamSettings
) {
    fun getConnectionType(): String {
        // Without ACCESS_NETWORK_STATE the connectivity queries cannot be made, so the method
        // returns an empty string early.
        if (context.checkSelfPermission(
                Manifest.permission.ACCESS_NETWORK_STATE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var result: String? = null
        connectivityManager?.run {

            for (network in allNetworks) {
                val networkCapabilities = getNetworkCapabilities(network)
                // Within one network Wi-Fi is checked before cellular, so a network with both
                // transports is reported as "WIFI". The first network with either transport
                // decides the answer.
                if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    result = "WIFI"
                } else if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                    result = "CELLULAR"
                }

                if (result != null) {
                    break
                }
            }
            if (result != null) {
                // This only leaves the run block; the method's value still comes from result at
                // the final return.
                return@run result
            }
            val networkInfo = activeNetworkInfo
            if (networkInfo != null) {
                // Any other type, such as Ethernet, leaves result null, which the final return
                // turns into an empty string.
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> result = "CELLULAR"
                    ConnectivityManager.TYPE_WIFI -> result = "WIFI"
                }
            }
        }
        return result ?: ""
    }
}
