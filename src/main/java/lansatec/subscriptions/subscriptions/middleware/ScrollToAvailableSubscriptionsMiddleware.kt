/*
 * Turns the repository's boolean scroll request into one-shot scroll effects for the subscriptions
 * store. Whenever the flag is true, this emits ScrollToAvailableSubscriptions and sets the flag
 * back to false. Output depends only on that flag; actions and states are not read.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ScrollToAvailableSubscriptionsMiddleware(
    private val scrollToAvailableSubscriptionsRepository: ScrollToAvailableSubscriptionsRepository
) : (Flow<SubscriptionsStore.Effect>, Flow<SubscriptionsStore.State>) -> Flow<SubscriptionsStore.Effect> {
    override fun invoke(
        actions: Flow<SubscriptionsStore.Effect>,
        states: Flow<SubscriptionsStore.State>
    ): Flow<SubscriptionsStore.Effect> {
        // Because a StateFlow emits only when its value changes, setting true again while still
        // true yields no second effect.
        return scrollToAvailableSubscriptionsRepository.scrollToAvailableSubscriptionsFlow
            .asStateFlow()
            .filter { it }
            .map {
                // Reset the request so the scroll effect is emitted only once per request
                scrollToAvailableSubscriptionsRepository.scrollToAvailableSubscriptionsFlow.value =
                    false
                SubscriptionsStore.Effect.ScrollToAvailableSubscriptions
            }
    }
}
