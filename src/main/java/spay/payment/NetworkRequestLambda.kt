/*
 * Registers a callback for the binding fragment and asks the system for an internet-capable
 * network over Wi-Fi, cellular or Bluetooth.
 */
package spay.payment

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat

internal class NetworkRequestLambda(private val self: TdsBindingFragment) {

    operator fun invoke() {
        // Stored on the fragment so the same callback instance is passed to requestNetwork.
        self.networkCallback = NetworkLostHandler(self)

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            .build()

        // Throws if the fragment is detached or no ConnectivityManager is returned.
        ContextCompat.getSystemService(self.requireContext(), ConnectivityManager::class.java)!!
            .requestNetwork(request, self.networkCallback)
    }
}
