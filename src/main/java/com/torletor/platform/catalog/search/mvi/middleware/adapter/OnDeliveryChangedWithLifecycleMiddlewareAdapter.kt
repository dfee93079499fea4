package com.torletor.platform.catalog.search.mvi.middleware.adapter

import androidx.lifecycle.Lifecycle
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementation of [OnDeliveryChangedWithLifecycleMiddleware.Adapter] for [GoodsSearchEffect] and [GoodsSearchState].
 */
public class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    lifecycleFilter: (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.OnLifecycleChanged> = LifecycleFlowFilter(),
    lifecycleStateSelector: (GoodsSearchEffect.OnLifecycleChanged) -> Lifecycle.State = LifecycleStateSelector(),
    stateSelector: (GoodsSearchState) -> Boolean
) :
    OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.OnLifecycleChanged
        >(
        lifecycleFilter,
        lifecycleStateSelector,
        stateSelector
    ) {

    // Receives the new delivery type and emits two effects in a fixed order. flag is not read
    // here.
    override suspend fun onDeliveryTypeChanged(
        flowCollector: FlowCollector<GoodsSearchEffect>,
        deliveryType: DeliveryType,
        flag: Boolean,
        state: GoodsSearchState
    ) {
        // Emitted before Init, so downstream collectors see the new delivery type first.
        // missionChangeRequested is copied from the current state.
        flowCollector.emit(
            GoodsSearchEffect.DeliveryTypeFetched(
                deliveryType,
                state.missionParamsState.missionChangeRequested
            )
        )
        flowCollector.emit(GoodsSearchEffect.Init)
    }
}
