package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import lansatec.subscriptions.subscriptions.mvi.SubscriptionStateChanging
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
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Middleware that turns store effects, with the current state, into polling and
 * subscription-change effects.
 */
internal class PollSubscriptionsInProgressMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val subscriptionsAnalytics: SubscriptionsAnalytics,
    private val togglesRepository: TogglesRepository,
) : (Flow<SubscriptionsStore.Effect>, Flow<SubscriptionsStore.State>) -> Flow<SubscriptionsStore.Effect> {

    /**
     * flatMapLatest cancels the inner flow of the previous effect when a new one arrives; each
     * inner flow here is a single flowOf, so only a value not yet emitted can be lost.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<SubscriptionsStore.Effect>,
        state: Flow<SubscriptionsStore.State>
    ): Flow<SubscriptionsStore.Effect> = if (!togglesRepository.expSubscriptionsPaymentService()) {
        // The toggle is read once per invoke, so a later change has no effect until the middleware
        // is invoked again; while off, no effects are produced.
        emptyFlow()
    } else {
        // Fetches with isFromPoll set are dropped, so results of polling never re-trigger this
        // chain. The resume branch suspends on state.first() until the state emits once, then
        // checks only that one snapshot.
        merge(
            actions
                .filterIsInstance<SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched>()
                .filter { fetchedAction ->
                    !fetchedAction.isFromPoll && fetchedAction.subscriptionsUser.actualSubscriptions.hasInProgressSubscription()
                }
                .map { SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched(it.subscriptionsUser, it.isFromPoll) },
            actions
                .filterIsInstance<SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched>()
                .filter { fetchedAction ->
                    !fetchedAction.isFromPoll && !fetchedAction.subscriptionsUser.actualSubscriptions.hasInProgressSubscription()
                }
                .map {
                    SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched(it.subscriptionsUser, it.isFromPoll)
                },
            // On resume, polling restarts only if it was active and something is still in progress
            actions
                .filterIsInstance<SubscriptionsStore.Effect.LifecycleChanged>()
                .filter { lifecycleAction -> isResumed(lifecycleAction.lifecycleState) }
                .map { state.first() }
                .filter { it.isPollingActive && it.actualSubscriptions.hasInProgressSubscription() && !it.isLoading }
                .map { SubscriptionsStore.Effect.StartPolling },
            actions
                .filterIsInstance<SubscriptionsStore.Effect.ChangingStateOfSubscription>()
                .filter { it.state == SubscriptionStateChanging.CHANGING }
                .map { SubscriptionsStore.Effect.ChangingStateOfSubscription(it.state) },
            actions
                .filterIsInstance<SubscriptionsStore.Effect.ChangingStateSubscriptionFinished>()
                .map { SubscriptionsStore.Effect.ChangingStateSubscriptionFinished }
        ).flatMapLatest { effect ->
            if (effect is SubscriptionsStore.Effect.ChangingStateOfSubscription) flowOf(
                SubscriptionsStore.Effect.ChangingStateOfSubscription(effect.state)
            )
            else if (effect is SubscriptionsStore.Effect.ChangingStateSubscriptionFinished) flowOf(
                SubscriptionsStore.Effect.ChangingStateSubscriptionFinished
            )
            else if (effect is SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched) {
                // Analytics run as a side effect once per non-poll fetch that reaches this branch,
                // before its effect is emitted.
                subscriptionsAnalytics.subscriptionsLoadData115(
                    numberOfSubPaymentFailed115 = effect.subscriptionsUser.getNumberOfFailedSubscriptions(),
                    utilitySet65 = effect.subscriptionsUser.getUtilitySet65(),
                    unknownStatus = effect.subscriptionsUser.hasUnknownError()
                )
                subscriptionsAnalytics.subscriptionsSettingsUserStatus116(
                    isPayed116 = effect.subscriptionsUser.getUserStatus()
                )
                flowOf(SubscriptionsStore.Effect.StopPolling)
            }
            else flowOf(SubscriptionsStore.Effect.StartPolling)
        }
    }
}
