/*
 * Unregisters the fragment's network callback from the ConnectivityManager, only if a callback is
 * set.
 */
package spay.payment

import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope

class UnregisterNetworkCallback(private val fragment: AuthFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val networkCallback = fragment.networkCallback
        if (networkCallback != null) {
            // requireContext throws when the fragment is not attached, so this must run while it
            // is.
            val cm = ContextCompat.getSystemService(
                fragment.requireContext(),
                ConnectivityManager::class.java
            )!!
            cm.unregisterNetworkCallback(networkCallback)
        }
    }
}
