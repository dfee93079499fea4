/*
 * Adapts the listing module's delivery-change middleware to the goods details screen, selecting
 * OnLifecycleChanged effects from the effect stream and reading their lifecycle state, with a
 * third lambda that returns true for any input. On each delivery type change it emits effects in
 * order: the free-delivery flag, the fetched type, then reloads of details and both recommendation
 * blocks.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    val cartCache: CartCache
) :
    OnDeliveryChangedWithLifecycleMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.OnLifecycleChanged>(
        { it.filterIsInstance<GoodsDetailsEffect.OnLifecycleChanged>() },
        { it.lifecycleState },
        { true }
    ) {

    override suspend fun FlowCollector<GoodsDetailsEffect>.onDeliveryTypeChanged(
        type: DeliveryType,
        isFollowedDelivery: Boolean,
        state: GoodsDetailsState
    ) {
        // Free delivery is shown only when the cart's delivery price is zero and the type is a delivery
        val isFree = cartCache.getCart()?.deliveryPrice?.compareTo(BigDecimal.ZERO) == 0 && type.isDelivery()
        // A null cart or price gives null, so isFree is false; compareTo ignores scale, so 0.00
        // counts as free.
        emit(GoodsDetailsEffect.ShowFreeDelivery(isFree))
        // Carries the current state's missionChangeRequested flag along with the new type.
        emit(GoodsDetailsEffect.DeliveryTypeFetched(type, state.missionChangeRequested))
        // Reloads are emitted after the type so they run with the new delivery type.
        emit(GoodsDetailsEffect.LoadDetails)
        emit(GoodsDetailsEffect.AlsoBuyGoods.Load)
        emit(GoodsDetailsEffect.RelatedGoods.Load)
    }
}
