/*
 * Bridges the achievements screen to the shared delivery-change middleware by handing its base
 * Adapter three functions and overriding one callback. The filter keeps only LifecycleChanged
 * effects from the upstream. The lifecycle selector reads each effect's lifecycleState. The state
 * selector approves every state. When the base calls onDeliveryTypeChanged, this adapter answers
 * by emitting a fetch effect.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Callers may replace each default. The default state selector returns true whatever the state
 * holds.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    lifecycleChangedFilter: (Flow<AchievementsEffect>) -> Flow<AchievementsEffect.LifecycleChanged> = { upstream ->
        upstream.filterIsInstance<AchievementsEffect.LifecycleChanged>()
    },
    lifecycleStateSelector: (AchievementsEffect.LifecycleChanged) -> LifecycleState = { it.lifecycleState },
    stateLifecycleSelector: (AchievementsState) -> Boolean = { true },
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<
    AchievementsEffect,
    AchievementsState,
    AchievementsEffect.LifecycleChanged,
    >(
    lifecycleChangedFilter,
    lifecycleStateSelector,
    stateLifecycleSelector,
) {

    // Refetches achievements whenever the delivery type changes
    override suspend fun FlowCollector<AchievementsEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        isInitial: Boolean,
        state: AchievementsState,
    ) {
        // deliveryType, isInitial and state are all ignored, so the first call and every later
        // call emit the same FetchAchievements, with both arguments false.
        emit(AchievementsEffect.Data.FetchAchievements(false, false))
    }
}
