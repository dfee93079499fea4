/*
 * Binds the shared delivery-change middleware to goods search: the base Adapter receives a
 * lifecycle-effect filter, a lifecycle-state getter and a state predicate, and each reported
 * delivery-type change becomes search effects. By default the filter uses filterIsInstance, the
 * getter reads lifecycleState directly and the predicate accepts every state; each can be replaced
 * through the constructor.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Implementation of [OnDeliveryChangedWithLifecycleMiddleware.Adapter] for [GoodsSearchEffect] and [GoodsSearchState].
 */
public class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    effectFilter: (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.OnLifecycleChanged> = { effects ->
        effects.filterIsInstance<GoodsSearchEffect.OnLifecycleChanged>()
    },
    getLifecycleState: (GoodsSearchEffect.OnLifecycleChanged) -> LifecycleState = { effect ->
        effect.lifecycleState
    },
    allowUpdateInitValues: (GoodsSearchState) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.OnLifecycleChanged>(
    effectFilter,
    getLifecycleState,
    allowUpdateInitValues
) {

    override suspend fun FlowCollector<GoodsSearchEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        flag: Boolean,
        state: GoodsSearchState
    ) {
        // The new delivery type goes out with the current mission-change flag before Init, so
        // reducers already hold that type when the search re-initialises.
        emit(
            GoodsSearchEffect.DeliveryTypeFetched(
                deliveryType,
                state.missionParamsState.missionChangeRequested
            )
        )
        emit(GoodsSearchEffect.Init)
    }
}
