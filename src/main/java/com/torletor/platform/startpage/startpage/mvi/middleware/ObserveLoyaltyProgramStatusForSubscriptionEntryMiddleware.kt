/*
 * Maps the subscription runtime's hasActualSubscriptions stream into LoyaltyProgramStatusChanged
 * effects and calls onScreenResumed on the runtime for each RESUMED lifecycle effect. Both
 * branches are merged into one flow, so collecting the result drives both.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.LifecycleChanged
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.LoyaltyProgramStatusChanged
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform

/**
 * Implements a function type, so callers invoke an instance directly with the effect and action
 * streams.
 */
class ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware(
    val subscriptionStatusRuntime: SubscriptionStatusRuntime,
) : (Flow<StartPageEffect>, Flow<*>) -> Flow<LoyaltyProgramStatusChanged> {
    override fun invoke(
        effects: Flow<StartPageEffect>,
        actions: Flow<*>
    ): Flow<LoyaltyProgramStatusChanged> {
        // Each value the runtime publishes becomes exactly one LoyaltyProgramStatusChanged effect.
        val loyaltyProgramStatusChangedEffects = subscriptionStatusRuntime
            .hasActualSubscriptions
            .map(::LoyaltyProgramStatusChanged)

        // Notifies the runtime on every resume; emits nothing itself
        val resumedEffects = effects
            .filterIsInstance<LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .transform<LifecycleChanged, LoyaltyProgramStatusChanged> { subscriptionStatusRuntime.onScreenResumed() }

        // Merging keeps the resume branch collected alongside the status stream; returned alone,
        // the status stream would leave onScreenResumed uncalled.
        return merge(
            loyaltyProgramStatusChangedEffects,
            resumedEffects,
        )
    }
}
