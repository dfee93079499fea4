/*
 * Registers a network-lost listener on the auth fragment for networks over Wi-Fi, cellular or
 * Bluetooth.
 */
package spay.payment

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat

class NetworkCallbackRegistrar(private val owner: AuthFragment) {

    fun register() {
        // The listener is stored on the fragment first, so the same object is passed to
        // requestNetwork and can later be reached there.
        owner.networkCallback = NetworkLostListener(owner)
        val request = NetworkRequest.Builder().addCapability(12)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            .build()
        // Throws if the connectivity service is unavailable.
        val manager = ContextCompat.getSystemService(owner.requireContext(), ConnectivityManager::class.java)!!
        manager.requestNetwork(request, owner.networkCallback)
    }
}
