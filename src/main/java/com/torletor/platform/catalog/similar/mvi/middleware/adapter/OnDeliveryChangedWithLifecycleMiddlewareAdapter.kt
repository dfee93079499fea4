package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import androidx.lifecycle.Lifecycle
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Defaults pick out OnLifecycleChanged effects and read their lifecycleState, so only the effect
 * factory must be supplied.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    lifecycleEffectsFilter: (Flow<GoodsSimilarEffect>) -> Flow<GoodsSimilarEffect.OnLifecycleChanged> = {
        it.filterIsInstance<GoodsSimilarEffect.OnLifecycleChanged>()
    },
    lifecycleStateMapper: (GoodsSimilarEffect.OnLifecycleChanged) -> Lifecycle.State =
        GoodsSimilarEffect.OnLifecycleChanged::lifecycleState,
    lifecycleChangedEffectFactory: (Lifecycle.State) -> GoodsSimilarEffect,
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState, GoodsSimilarEffect.OnLifecycleChanged>(
    lifecycleEffectsFilter,
    lifecycleStateMapper,
    lifecycleChangedEffectFactory,
) {
    // Ignores isFirstTimeEnterLifecycleState and state, so every delivery-type change emits Init
    // again, not only the first one.
    override suspend fun onDeliveryTypeChanged(
        flowCollector: FlowCollector<GoodsSimilarEffect>,
        deliveryType: DeliveryType,
        isFirstTimeEnterLifecycleState: Boolean,
        state: GoodsSimilarState,
    ) {
        // Emitted before Init, so collectors receive the new delivery type before Init arrives.
        flowCollector.emit(GoodsSimilarEffect.DeliveryTypeFetched(deliveryType))
        flowCollector.emit(GoodsSimilarEffect.Init)
    }
}
