/*
 * Holds at most one URI deferred for later, replaced by each defer and handed out once by poll.
 */
package ru.talrolor.navigation.deeplinks.routing

import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

internal class AuthDeeplinkQueueDataSourceImpl(
    private val deferredPushDataSource: DeferredPushDataSource,
) : AuthDeeplinkQueueDataSource {
    private val _queue = MutableStateFlow<String?>(null)

    override fun defer(uri: String) {
        _queue.value = uri
    }

    override fun poll(): String? = _queue.getAndUpdate { null }

    override fun clearQueue() {
        _queue.update { null }
        // Clearing also sets the shared deferred push data to null, while poll leaves it in place.
        deferredPushDataSource.deferred.update { null }
    }
}
