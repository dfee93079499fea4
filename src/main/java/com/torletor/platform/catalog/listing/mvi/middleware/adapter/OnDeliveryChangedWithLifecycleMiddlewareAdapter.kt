package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import androidx.lifecycle.Lifecycle
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    getOnLifecycleChangedWithEffect: (state: GoodsListingState) -> GoodsListingEffect.OnLifecycleChanged,
    getLifecycleEffects: (Flow<GoodsListingEffect>) -> Flow<GoodsListingEffect.OnLifecycleChanged> = { effects ->
        effects.filterIsInstance<GoodsListingEffect.OnLifecycleChanged>()
    },
    getLifecycleState: (GoodsListingEffect.OnLifecycleChanged) -> Lifecycle.State = { effect ->
        effect.lifecycleState
    }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<
    GoodsListingEffect,
    GoodsListingState,
    GoodsListingEffect.OnLifecycleChanged
    >(
    getOnLifecycleChangedWithEffect,
    getLifecycleEffects,
    getLifecycleState
) {
    // Emits two effects in order through the same collector. If the first emit throws or the
    // collection is cancelled, the reload request is never sent.
    override suspend fun onDeliveryTypeChanged(
        emit: FlowCollector<GoodsListingEffect>,
        type: DeliveryType,
        shouldResetMission: Boolean,
        state: GoodsListingState
    ) {
        // The mission-change flag is read from the state passed in, not from the effect, so it
        // reflects the state when the delivery type changed.
        emit.emit(
            GoodsListingEffect.DeliveryTypeFetched(
                type,
                state.missionParamsState.missionChangeRequested
            )
        )
        // Reload the listing from the first page for the new delivery type
        emit.emit(
            GoodsListingEffect.Items.FirstPage.Request(false)
        )
    }
}
