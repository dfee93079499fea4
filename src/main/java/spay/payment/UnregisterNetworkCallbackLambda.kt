/*
 * Unregisters the owner fragment's network callback from the system ConnectivityManager when one
 * is set, and does nothing otherwise.
 */
package spay.payment

import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

internal class UnregisterNetworkCallbackLambda(
    private val owner: TdsBindingFragment) {

    operator fun invoke() {
        if (owner.networkCallback != null) {
            val connectivityManager =
                ContextCompat.getSystemService(
                    owner.requireContext(),
                    ConnectivityManager::class.java
                ) as ConnectivityManager
            // The callback is read again here, so it must still be non-null after the check.
            connectivityManager.unregisterNetworkCallback(owner.networkCallback!!)
        }
    }
}
