package com.lansatec.subscriptions.entry

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult

object SubscriptionEntrySubscriptionsLoader {

    suspend fun load(
        shouldLoad: Boolean,
        repository: SubscriptionsRepository
    ): SubscriptionEntryLoadResult = load(shouldLoad) { repository.getSubscriptions() }

    suspend fun load(
        shouldLoad: Boolean,
        loadRequest: suspend () -> NetworkResult<SubscriptionsUser, BaseNetworkError>
    ): SubscriptionEntryLoadResult {
        // When shouldLoad is false, loadRequest is never invoked and GuestSkipped is returned,
        // kept separate from Error.
        if (!shouldLoad) {
            return SubscriptionEntryLoadResult.GuestSkipped
        }
        // Each network outcome maps one-to-one, passing its data or error through unchanged.
        return when (val result = loadRequest()) {
            is NetworkResult.Success -> SubscriptionEntryLoadResult.Success(result.data)
            is NetworkResult.Error -> SubscriptionEntryLoadResult.Error(result.error)
        }
    }
}
