/*
 * Maps the runtime's hasActualSubscriptions stream to LoyaltyProgramStatusChanged effects, and
 * passes RESUMED lifecycle actions to the runtime's onScreenResumed. Both paths are merged into
 * one returned flow, and states is ignored.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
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
) : Middleware<CategoriesEffect, CategoriesState> {

    override operator fun invoke(actions: Flow<CategoriesEffect>, states: Flow<CategoriesState>): Flow<CategoriesEffect> {
        // Each boolean the runtime emits becomes one effect, with no filtering of repeated values.
        val statusFlow = subscriptionStatusRuntime.hasActualSubscriptions.map { hasSubscriptions ->
            CategoriesEffect.LoyaltyProgramStatusChanged(hasActualSubscriptions = hasSubscriptions)
        }
        // Notifies the runtime each time the screen is resumed; emits nothing itself.
        val resumedFlow = actions
            .filterIsInstance<CategoriesEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .transform<CategoriesEffect.LifecycleChanged, CategoriesEffect.LoyaltyProgramStatusChanged> {
                // The transform block never calls emit, so its declared output type only lets
                // merge accept it.
                subscriptionStatusRuntime.onScreenResumed()
            }
        // merge collects both flows concurrently, so resume notifications happen only while the
        // returned flow is being collected.
        return merge(statusFlow, resumedFlow)
    }
}
