/*
 * Polls subscriptions while the screen stays resumed and a subscription is still in progress,
 * turning each outcome into store effects. Each collect emits PollingStarted, waits one toggle
 * interval, then loops: check the latest state's lifecycle, fetch, report analytics, emit
 * SubscriptionsFetched, then wait again or stop. The repositories and analytics come from the
 * middleware through with.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.mvi.hasInProgressSubscription
import lansatec.subscriptions.utils.SubscriptionsAnalyticsUtils

import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.view.state.isResumed

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class PollSubscriptionsInProgressMiddlewarePollSubscriptions(
    private val middleware: PollSubscriptionsInProgressMiddleware,
    private val states: Flow<SubscriptionsStore.State>
) : Flow<SubscriptionsStore.Effect> {
    override suspend fun collect(collector: FlowCollector<SubscriptionsStore.Effect>) {
        with(middleware) {
            collector.emit(SubscriptionsStore.Effect.Subscriptions.PollingStarted)
            // The first request comes only after a full interval: a toggle of 5 means a 5-second
            // wait.
            delay(togglesRepository.subscriptionsReRequestSeconds().toDuration(DurationUnit.SECONDS))
            while (true) {
                // Polling ends without PollingStopped once the screen is no longer resumed
                if (!states.first().lifecycleState.isResumed) {
                    return@collect
                }
                when (val subscriptionsResult = subscriptionsRepository.getSubscriptions()) {
                    is NetworkResult.Success -> {
                        val subscriptions = subscriptionsResult.data.actualSubscriptions
                        SubscriptionsAnalyticsUtils.sendActualSubscriptionsStatus(subscriptions, subscriptionsAnalytics)
                        SubscriptionsAnalyticsUtils.setUserLoyaltyProperties(subscriptions, subscriptionsAnalytics)
                        collector.emit(SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched(subscriptionsResult.data, true))
                        // Polling continues only while the fetched list still has an in-progress
                        // subscription.
                        if ((subscriptionsResult.data).actualSubscriptions.hasInProgressSubscription()) {
                            // The toggle is read again on each pass, so a changed interval applies
                            // from the next wait.
                            delay(togglesRepository.subscriptionsReRequestSeconds().toDuration(DurationUnit.SECONDS))
                        } else {
                            // Leaving the loop this way falls through to PollingStopped at the
                            // end.
                            break
                        }
                    }

                    is NetworkResult.Error -> {
                        // A failed fetch is not retried; polling ends at once, still signalling
                        // PollingStopped.
                        collector.emit(SubscriptionsStore.Effect.Subscriptions.PollingStopped)
                        return@collect
                    }
                }
            }
            collector.emit(SubscriptionsStore.Effect.Subscriptions.PollingStopped)
        }
    }
}
