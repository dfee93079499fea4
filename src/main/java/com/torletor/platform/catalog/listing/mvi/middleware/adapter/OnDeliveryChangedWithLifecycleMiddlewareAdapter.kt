/*
 * Adapts OnDeliveryChangedWithLifecycleMiddleware to the goods listing. Its default lambdas pass
 * on only OnLifecycleChanged effects, read their lifecycle state, and allow updating initial
 * values for any state. The override turns a delivery-type change into two emitted effects.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    effectFilter: (Flow<GoodsListingEffect>) -> Flow<GoodsListingEffect.OnLifecycleChanged> = { effects ->
        effects.filterIsInstance<GoodsListingEffect.OnLifecycleChanged>()
    },
    getLifecycleState: (GoodsListingEffect.OnLifecycleChanged) -> LifecycleState = { effect ->
        effect.lifecycleState
    },
    allowUpdateInitValues: (GoodsListingState) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.OnLifecycleChanged>(
    effectFilter,
    getLifecycleState,
    allowUpdateInitValues
) {
    // The mission flag sent onward comes from state.missionParamsState, not from the
    // shouldResetMission argument.
    override suspend fun FlowCollector<GoodsListingEffect>.onDeliveryTypeChanged(
        type: DeliveryType,
        shouldResetMission: Boolean,
        state: GoodsListingState
    ) {
        // This effect is emitted before the first-page request, so collectors receive the new
        // delivery type before the reload request.
        emit(
            GoodsListingEffect.DeliveryTypeFetched(
                type,
                state.missionParamsState.missionChangeRequested
            )
        )
        // Reload the listing from the first page for the new delivery type
        emit(
            GoodsListingEffect.Items.FirstPage.Request(false)
        )
    }
}
