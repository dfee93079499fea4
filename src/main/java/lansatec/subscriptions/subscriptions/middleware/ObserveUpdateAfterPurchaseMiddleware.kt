/*
 * Turns a true purchase flag held in the repository into one reload of all subscriptions. Each
 * time the shared flag turns true, it is reset to false and a loading GetAllSubscriptions effect
 * is emitted. The incoming actions and state flows are never read.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ObserveUpdateAfterPurchaseMiddleware(
    private val updateAfterPurchaseRepository: UpdateAfterPurchaseRepository
) : (Flow<SubscriptionsStore.Effect>, Flow<SubscriptionsStore.State>) -> Flow<SubscriptionsStore.Effect> {

    override fun invoke(
        actions: Flow<SubscriptionsStore.Effect>,
        state: Flow<SubscriptionsStore.State>
    ): Flow<SubscriptionsStore.Effect.Subscriptions.GetAllSubscriptions> =
        updateAfterPurchaseRepository.updateAfterPurchaseFlow
            .asStateFlow()
            .filter { isChanged -> isChanged }
            .map {
                // Resetting consumes the flag, so a later true starts a new reload. The filter
                // drops the false this emits.
                updateAfterPurchaseRepository.updateAfterPurchaseFlow.value = false
                SubscriptionsStore.Effect.Subscriptions.GetAllSubscriptions(
                    isRefreshing = false,
                    isLoading = true
                )
            }
}
