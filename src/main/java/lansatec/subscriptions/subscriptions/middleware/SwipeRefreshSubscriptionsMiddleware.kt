/*
 * Reloads subscriptions each time a SwipeRefresh effect arrives on the actions flow, then maps the
 * network result to a new store effect. On success it sends analytics for the actual subscriptions
 * and emits SubscriptionsFetched. On error it shows a snackbar with formatted error text and emits
 * SwipeRefreshSubscriptionsFailed. The states flow is not read.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.utils.SubscriptionsAnalyticsUtils
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class SwipeRefreshSubscriptionsMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val subscriptionsAnalytics: SubscriptionsAnalytics,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: SubscriptionsErrorTextFormatter
) : (Flow<SubscriptionsStore.Effect>, Flow<SubscriptionsStore.State>) -> Flow<SubscriptionsStore.Effect> {
    override fun invoke(
        actions: Flow<SubscriptionsStore.Effect>,
        states: Flow<SubscriptionsStore.State>
    ): Flow<SubscriptionsStore.Effect> =
        actions.filterIsInstance<SubscriptionsStore.Effect.Subscriptions.SwipeRefresh>()
            .mapLatest {
                when (val result = subscriptionsRepository.getSubscriptions()) {
                    is NetworkResult.Success -> {
                        val subscriptionsUser = result.data
                        val actualSubscriptions = subscriptionsUser.actualSubscriptions
                        // Both analytics calls use the same actualSubscriptions list and finish
                        // before the fetched effect is returned.
                        SubscriptionsAnalyticsUtils.sendActualSubscriptionsStatus(
                            actualSubscriptions,
                            subscriptionsAnalytics
                        )
                        SubscriptionsAnalyticsUtils.setUserLoyaltyProperties(
                            actualSubscriptions,
                            subscriptionsAnalytics
                        )
                        SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched(subscriptionsUser, false)
                    }
                    is NetworkResult.Error -> {
                        val error: BaseNetworkError = result.error
                        // The snackbar is shown directly from inside the mapping, so the user sees
                        // the failure even though the store also receives it through the returned
                        // effect.
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.RefreshSubscriptionsFailed(
                                errorTextFormatter.getSnackbarErrorText(error)
                            )
                        )
                        SubscriptionsStore.Effect.Subscriptions.SwipeRefreshSubscriptionsFailed(error)
                    }
                }
            }
}
