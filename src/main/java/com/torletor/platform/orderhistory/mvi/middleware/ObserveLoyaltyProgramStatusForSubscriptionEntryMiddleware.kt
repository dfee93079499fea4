/*
 * Turns subscription status from the runtime into session effects and forwards screen resumes back
 * to that runtime. The returned flow merges two branches. One maps each status value to a loyalty
 * status effect. The other runs only for side effects.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Транслирует актуальность подписок из [SubscriptionStatusRuntime] в
 * [SessionEffect.LoyaltyProgramStatusChanged].
 *
 * При каждом `LifecycleChanged` с состоянием `RESUMED` уведомляет runtime через `onScreenResumed`.
 */
class ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware(
    private val subscriptionStatusRuntime: SubscriptionStatusRuntime,
) : (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<SessionEffect> {

    override fun invoke(
        actions: Flow<OrdersHistoryEffect>,
        states: Flow<OrdersHistoryState>,
    ): Flow<SessionEffect> {
        // merge collects both branches concurrently, so status values pass through regardless of
        // lifecycle events.
        return merge(
            subscriptionStatusRuntime.hasActualSubscriptions.map { hasActual ->
                SessionEffect.LoyaltyProgramStatusChanged(hasActualSubscriptions = hasActual)
            },
            actions
                .filterIsInstance<SessionEffect.LifecycleChanged>()
                .filter { it.lifecycleState == LifecycleState.RESUMED }
                .let { resumedActions ->
                    flow<SessionEffect> {
                        // This builder never emits, so the branch adds no effects to the output.
                        // Its explicit SessionEffect type lets it merge with the status branch.
                        resumedActions.collect {
                            // Called once per RESUMED event, so two resumes give two calls.
                            subscriptionStatusRuntime.onScreenResumed()
                        }
                    }
                },
        )
    }
}
