/*
 * Turns subscription status from SubscriptionStatusRuntime into LoyaltyProgramStatusChanged
 * effects for the achievements screen. invoke merges a flow that maps each status value with one
 * that calls onScreenResumed on every RESUMED lifecycle action.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware

import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform

internal class ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware(
    private val subscriptionStatusRuntime: SubscriptionStatusRuntime
) : Middleware<AchievementsEffect, AchievementsState> {

    override fun invoke(
        actions: Flow<AchievementsEffect>,
        states: Flow<AchievementsState>
    ): Flow<AchievementsEffect> {
        // Each status value is wrapped unchanged, so true becomes
        // LoyaltyProgramStatusChanged(true).
        val hasActualSubscriptionsFlow = subscriptionStatusRuntime.hasActualSubscriptions
            .map { AchievementsEffect.LoyaltyProgramStatusChanged(it) }
        // Each resume only asks the runtime to refresh; the new status arrives through hasActualSubscriptions.
        val onResumeUpdateEffect =
            actions
                .filterIsInstance<AchievementsEffect.LifecycleChanged>()
                .filter { it.lifecycleState == LifecycleState.RESUMED }
                .transform<AchievementsEffect.LifecycleChanged, AchievementsEffect.LoyaltyProgramStatusChanged> {
                    // The block never calls emit, so this flow yields no effects; its declared
                    // output type only lets merge combine it with the status flow.
                    subscriptionStatusRuntime.onScreenResumed()
                }
        // merge collects both flows concurrently, so status effects keep arriving while resume
        // actions are handled.
        return merge(
            hasActualSubscriptionsFlow,
            onResumeUpdateEffect
        )
    }
}
