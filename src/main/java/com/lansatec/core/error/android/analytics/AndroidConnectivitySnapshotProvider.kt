/*
 * Reads the active network's capabilities from ConnectivityManager and reduces them to a
 * ConnectivitySnapshot for error analytics. A missing service, network or capabilities degrades to
 * a result with no network, not validated, no VPN and transport NONE, rather than throwing.
 */
package com.lansatec.core.error.android.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lorsatro.domains.common.NetworkTransport
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ConnectivitySnapshot
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ConnectivitySnapshotProvider

internal class AndroidConnectivitySnapshotProvider(
    private val context: Context
) : ConnectivitySnapshotProvider {

    override fun snapshot(): ConnectivitySnapshot {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivityManager?.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager?.getNetworkCapabilities(it) }
        // Both values must be present, so an active network whose capabilities cannot be read
        // counts as no network.
        val hasNetwork = activeNetwork != null && capabilities != null
        // A validated network is one the system has confirmed reaches the internet;
        // AppErrorShownFactory uses an unvalidated one to report degraded connectivity.
        val isNetworkValidated =
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        val isVpnActive = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        // VPN is tested first, so a VPN running over Wi-Fi reports VPN rather than WIFI; a network
        // with none of these transports is UNKNOWN.
        val transport = when {
            capabilities == null -> NetworkTransport.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkTransport.VPN
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTransport.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTransport.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkTransport.ETHERNET
            else -> NetworkTransport.UNKNOWN
        }
        return ConnectivitySnapshot(
            hasNetwork = hasNetwork,
            isNetworkValidated = isNetworkValidated,
            isVpnActive = isVpnActive,
            networkTransport = transport
        )
    }
}
