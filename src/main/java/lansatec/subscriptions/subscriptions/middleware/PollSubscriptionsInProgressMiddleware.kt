/*
 * Turns subscription effects into a polling loop that runs while a subscription is in progress.
 * Start and stop events come from non-poll fetches and from lifecycle resumes. `flatMapLatest`
 * keeps at most one polling flow alive, and each new event cancels the one before it.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.mvi.hasInProgressSubscription
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Acts as a function from the action and state streams to extra effects, so it can be composed
 * like any other middleware.
 */
internal class PollSubscriptionsInProgressMiddleware(
    internal val subscriptionsRepository: SubscriptionsRepository,
    internal val subscriptionsAnalytics: SubscriptionsAnalytics,
    internal val togglesRepository: TogglesRepository,
) : (Flow<SubscriptionsStore.Effect>, Flow<SubscriptionsStore.State>) -> Flow<SubscriptionsStore.Effect> {

    /**
     * The toggle is read once, when this is invoked, not on each action.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<SubscriptionsStore.Effect>,
        state: Flow<SubscriptionsStore.State>
    ): Flow<SubscriptionsStore.Effect> = if (!togglesRepository.expSubscriptionsPaymentService()) {
        // With the toggle off, this middleware never emits anything.
        emptyFlow()
    } else {
        // Fetches whose `isFromPoll` is set are ignored, so a poll's own results never restart or
        // stop it. A user fetch that shows an in-progress subscription starts polling, and one
        // that shows none stops it.
        merge(
            actions
                .filterIsInstance<SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched>()
                .filter { fetchedAction ->
                    !fetchedAction.isFromPoll && fetchedAction.subscriptionsUser.actualSubscriptions.hasInProgressSubscription()
                }
                .map { PollEvent.Start },
            actions
                .filterIsInstance<SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched>()
                .filter { fetchedAction ->
                    !fetchedAction.isFromPoll && !fetchedAction.subscriptionsUser.actualSubscriptions.hasInProgressSubscription()
                }
                .map { PollEvent.Stop },
            // On resume, polling restarts only if it was active and something is still in progress
            actions
                .filterIsInstance<SubscriptionsStore.Effect.LifecycleChanged>()
                .filter { lifecycleAction -> lifecycleAction.lifecycleState.isResumed }
                .map { state.first() }
                .filter { it.isPollingActive && it.actualSubscriptions.hasInProgressSubscription() && !it.isLoading }
                .map { PollEvent.Start }
        ).flatMapLatest { event ->
            when (event) {
                // A second Start cancels the running poll and begins a fresh one.
                PollEvent.Start -> pollSubscriptions(state)
                // Stop only cancels the current poll and emits nothing.
                PollEvent.Stop -> emptyFlow()
            }
        }
    }

    /**
     * Hands this middleware and the state stream to the polling flow.
     */
    internal fun pollSubscriptions(states: Flow<SubscriptionsStore.State>): Flow<SubscriptionsStore.Effect> =
        PollSubscriptionsInProgressMiddlewarePollSubscriptions(this, states)
}
