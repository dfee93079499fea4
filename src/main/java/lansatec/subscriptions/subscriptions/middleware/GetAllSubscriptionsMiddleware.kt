/*
 * Turns each load request effect into one result effect by calling the repository. With mapLatest,
 * a new request arriving while an earlier fetch is still suspended cancels that fetch, so only the
 * newest request yields a result. A success reports analytics from the current subscriptions
 * before emitting the fetched effect; an error passes the repository's error along in a failed
 * effect. The states flow is never read.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.State
import lansatec.subscriptions.utils.SubscriptionsAnalyticsUtils
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class GetAllSubscriptionsMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val subscriptionsAnalytics: SubscriptionsAnalytics
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        events: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        events
            .filterIsInstance<Effect.Subscriptions.GetAllSubscriptions>()
            .mapLatest {
                when (val result = subscriptionsRepository.getSubscriptions()) {
                    is NetworkResult.Success -> {
                        val data = result.data
                        val actualSubscriptions = data.actualSubscriptions
                        // Both analytics calls run only on success, once per completed fetch, and
                        // before the fetched effect is emitted.
                        SubscriptionsAnalyticsUtils.sendActualSubscriptionsStatus(actualSubscriptions, subscriptionsAnalytics)
                        SubscriptionsAnalyticsUtils.setUserLoyaltyProperties(actualSubscriptions, subscriptionsAnalytics)
                        Effect.Subscriptions.SubscriptionsFetched(
                            data,
                            false
                        )
                    }

                    is NetworkResult.Error -> {
                        // No analytics are sent on failure.
                        Effect.Subscriptions.SubscriptionsFailed(result.error)
                    }
                }
            }
}
