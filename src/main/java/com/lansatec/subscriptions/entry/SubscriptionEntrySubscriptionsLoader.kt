/*
 * Turns an authorization flag and a subscriptions fetch into a SubscriptionEntryLoadResult. The
 * repository overload wraps getSubscriptions in a lambda and delegates to the lambda overload,
 * which maps NetworkResult Success and Error onto the matching entry results.
 */
package com.lansatec.subscriptions.entry

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult

object SubscriptionEntrySubscriptionsLoader {

    /**
     * shouldLoad is forwarded as isAuthorized, so a false value skips the repository call
     * entirely.
     */
    suspend fun load(
        shouldLoad: Boolean,
        repository: SubscriptionsRepository
    ): SubscriptionEntryLoadResult = load(shouldLoad) { repository.getSubscriptions() }

    suspend fun load(
        isAuthorized: Boolean,
        load: suspend () -> NetworkResult<SubscriptionsUser, BaseNetworkError>
    ): SubscriptionEntryLoadResult {
        // When isAuthorized is false, load is never invoked and GuestSkipped is returned,
        // kept separate from Error.
        if (!isAuthorized) {
            return SubscriptionEntryLoadResult.GuestSkipped
        }
        // The Success data or the Error error is passed through unchanged.
        return when (val result = load()) {
            is NetworkResult.Success -> SubscriptionEntryLoadResult.Success(result.data)
            is NetworkResult.Error -> SubscriptionEntryLoadResult.Error(result.error)
        }
    }
}
