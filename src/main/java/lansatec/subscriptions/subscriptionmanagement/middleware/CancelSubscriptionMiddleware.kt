/*
 * Turns each cancel confirm click into a cancel request for the content id in the current state,
 * then emits either a failure effect carrying the network error or a success effect. The class is
 * itself the middleware function that maps the effect and state streams to new effects.
 */
package lansatec.subscriptions.subscriptionmanagement.middleware

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

internal class CancelSubscriptionMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val dispatchers: AppDispatchers,
    private val subscriptionStatusRuntime: SubscriptionStatusRuntime?
) : (
    Flow<SubscriptionManagementStore.Effect>,
    Flow<SubscriptionManagementStore.State>
    ) -> Flow<SubscriptionManagementStore.Effect> {

    override fun invoke(
        effectsFlow: Flow<SubscriptionManagementStore.Effect>,
        stateFlow: Flow<SubscriptionManagementStore.State>
    ): Flow<SubscriptionManagementStore.Effect> {
        // mapLatest drops an unfinished request when a newer click arrives, so only the latest
        // click emits a result; flowOn runs the request on the io dispatcher.
        return effectsFlow.filterIsInstance<SubscriptionManagementStore.Effect.CancelSubscription.CancelSubscriptionConfirmClick>().mapLatest {
            // State is read once per click, so the id is the one current at click time.
            when (
                val result = subscriptionsRepository.cancelSubscription(stateFlow.first().contentGuid)
            ) {
                is NetworkResult.Error -> {
                    val baseNetworkError = result.error as BaseNetworkError
                    SubscriptionManagementStore.Effect.CancelSubscription.CancelFailed(baseNetworkError)
                }
                is NetworkResult.Success -> {
                    // This runs only on success, and only if a runtime was given.
                    subscriptionStatusRuntime?.onSubscriptionEnded()
                    SubscriptionManagementStore.Effect.CancelSubscription.CancelSucceed
                }
            }
        }.flowOn(dispatchers.io)
    }
}
