/*
 * Sends an analytics event for each store effect, using a snapshot of the store state for
 * subscription status, identifiers and names. Each effect first waits for the first value of the
 * state flow and then picks the matching analytics call. Effects with no match are ignored.
 * Because of flatMapLatest, an effect still waiting for state is cancelled when the next effect
 * arrives, and its event is never sent.
 */
package lansatec.subscriptions.subscriptiondetails.middleware

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsAnalytics
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implements the middleware function type directly, so invoke is the whole behaviour.
 */
class AnalyticsMiddleware(
    private val analytics: SubscriptionDetailsAnalytics
) : (Flow<SubscriptionDetailsStore.Effect>, Flow<SubscriptionDetailsStore.State>) -> Flow<Unit> {

    override fun invoke(
        effects: Flow<SubscriptionDetailsStore.Effect>,
        states: Flow<SubscriptionDetailsStore.State>
    ): Flow<Unit> = effects
        .filterIsInstance<SubscriptionDetailsStore.Effect>()
        .flatMapLatest { effect ->
            val state = states.first()
            // Inside this block, status, idParam, subtitle and isAutoProlongationEnabled are read
            // from the subscription, while source and contentGuid are read from the state
            // explicitly.
            with(state.subscription) {
                when (effect) {
                    SubscriptionDetailsStore.Effect.OnResume -> {
                        // A blank content guid such as "" or "  " falls back to the subscription's
                        // idParam, and a null auto-renewal flag is reported as false.
                        analytics.viewSubscription(
                            statusId = status,
                            sourceId = state.source,
                            contentGuid = state.contentGuid.ifBlank { idParam },
                            contentName = subtitle.orEmpty(),
                            autoRenewal = isAutoProlongationEnabled ?: false
                        )
                    }
                    SubscriptionDetailsStore.Effect.Navigation.Back ->
                        analytics.addSubscriptionClose()
                    SubscriptionDetailsStore.Effect.Navigation.ToFaq -> analytics.faqPressed()
                    // These button events send idParam as the content guid, without the state
                    // contentGuid fallback used on resume.
                    SubscriptionDetailsStore.Effect.Navigation.ToManage ->
                        analytics.manageSubscriptionPressed(
                            statusId = status,
                            contentGuid = idParam,
                            contentName = subtitle.orEmpty()
                        )
                    SubscriptionDetailsStore.Effect.Navigation.ToPurchase ->
                        analytics.purchaseSubscriptionPressed(
                            statusId = status,
                            contentGuid = idParam,
                            contentName = subtitle.orEmpty()
                        )
                    SubscriptionDetailsStore.Effect.Navigation.ToAutoProlongation ->
                        analytics.prolongateSubscriptionPressed(
                            statusId = status,
                            contentGuid = idParam,
                            contentName = subtitle.orEmpty()
                        )
                    else -> {}
                }
            }
            // Analytics only observes effects and never emits anything downstream
            emptyFlow()
        }
}
