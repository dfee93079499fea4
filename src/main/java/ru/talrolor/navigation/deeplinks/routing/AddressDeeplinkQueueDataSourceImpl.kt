/*
 * Holds at most one deferred deeplink URI. Each defer replaces the previous one, and poll
 * atomically returns the stored URI and clears it, so each value is handed out once.
 */
package ru.talrolor.navigation.deeplinks.routing

import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

internal class AddressDeeplinkQueueDataSourceImpl : AddressDeeplinkQueueDataSource {
    private val queue = MutableStateFlow<String?>(null)

    override fun defer(uri: String) {
        queue.value = uri
    }

    override fun poll(): String? = queue.getAndUpdate { null }

    override fun clearQueue() {
        queue.update { null }
    }
}
