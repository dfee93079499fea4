/*
 * Turns each later update of the repository's in-memory account list into a store effect carrying
 * the main subscription, so that the store sees payment changes made outside it.
 */
package lansatec.subscriptions.subscriptionmanagement.middleware

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import com.torletor.platform.lentapay.AccountsListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.mapLatest

class ObservePaymentChangesMiddleware(
    private val accountsListRepository: AccountsListRepository,
) : (Flow<Any>, Flow<SubscriptionManagementStore.State>) -> Flow<SubscriptionManagementStore.Effect> {

    override fun invoke(
        labels: Flow<Any>,
        states: Flow<SubscriptionManagementStore.State>
    ): Flow<SubscriptionManagementStore.Effect> {
        // Skip the value already held by the shared flow and react only to later changes
        return accountsListRepository.inMemoryDataSharedFlow.drop(1).mapLatest { subscriptions ->
            val mainSubscription = subscriptions.firstOrNull { it.isMain }
            // The effect is still emitted when the list is empty or no entry is flagged main, and
            // then it carries null; if several entries are flagged, only the first is used.
            SubscriptionManagementStore.Effect.PaymentInfo.MainSubscriptionLoaded(mainSubscription)
        }
    }

}
