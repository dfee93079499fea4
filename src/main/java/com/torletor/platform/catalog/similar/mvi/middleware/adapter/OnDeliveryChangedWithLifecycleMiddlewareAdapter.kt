/*
 * Adapts the shared delivery-change-with-lifecycle middleware to the similar-goods screen's
 * effects and state. By default it keeps only OnLifecycleChanged effects from the effect stream,
 * reads the lifecycle state carried by each, and allows init values to update for every state.
 * When the delivery type changes, it emits the fetched delivery type and then an Init effect.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class OnDeliveryChangedWithLifecycleMiddlewareAdapter @JvmOverloads constructor(
    effectFilter: (Flow<GoodsSimilarEffect>) -> Flow<GoodsSimilarEffect.OnLifecycleChanged> = { effects ->
        effects.filterIsInstance<GoodsSimilarEffect.OnLifecycleChanged>()
    },
    getLifecycleState: (GoodsSimilarEffect.OnLifecycleChanged) -> LifecycleState = { effect ->
        effect.lifecycleState
    },
    allowUpdateInitValues: (GoodsSimilarState) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState, GoodsSimilarEffect.OnLifecycleChanged>(
    effectFilter,
    getLifecycleState,
    allowUpdateInitValues
) {
    // The flags and state passed in are not read here, so every delivery change emits the same two
    // effects.
    override suspend fun FlowCollector<GoodsSimilarEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        isFirstTimeEnterLifecycleState: Boolean,
        state: GoodsSimilarState,
    ) {
        emit(GoodsSimilarEffect.DeliveryTypeFetched(deliveryType))
        // Init is always emitted after DeliveryTypeFetched for the same change.
        emit(GoodsSimilarEffect.Init)
    }
}
