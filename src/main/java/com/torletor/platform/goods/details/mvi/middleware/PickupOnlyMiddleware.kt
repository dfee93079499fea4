/*
 * Turns each PickupOnly effect into navigation to the pickup-only screen and emits nothing back
 * into the effect stream. The goods id and stock come from the effect. The selected pickup store
 * comes from one snapshot of the current state. All other effect types are dropped by the type
 * filter.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

internal class PickupOnlyMiddleware(
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {
    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = with(actions) {
        // With transformLatest, a new PickupOnly arriving while the previous one is still waiting
        // on state cancels that earlier handler, so it never navigates.
        filterIsInstance<GoodsDetailsEffect.PickupOnly>().transformLatest { action ->
            val currentState = states.first()
            router.navigate(
                GoodsNavigationCommand.OpenPickupOnly(
                    action.goodsId,
                    currentState.selectedPickupStore,
                    SelectOnMapShownSource.ONLY_PICKUP_PRODUCT_PAGE,
                    action.stock
                )
            )
            // Navigation only, no follow-up effects
            emitAll(emptyFlow())
        }
    }
}
