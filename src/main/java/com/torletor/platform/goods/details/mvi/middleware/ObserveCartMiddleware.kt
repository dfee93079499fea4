/*
 * Maps each cart update from the cache to exactly one ShowFreeDelivery effect and ignores the
 * incoming effects and states entirely. The flag is true only when the delivery price equals zero
 * and the delivery type is exactly "delivery". For example, a price of 0.00 with that type gives
 * true, while the same price with any other type gives false.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import java.math.BigDecimal

class ObserveCartMiddleware(
    private val cartCache: CartCache
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        cartCache.cartFlow.flatMapLatest { cart ->
            flow {
                // A null cart gives false. compareTo ignores scale, so 0.00 counts as zero.
                emit(
                    GoodsDetailsEffect.ShowFreeDelivery(
                        cart?.deliveryPrice?.compareTo(BigDecimal.ZERO) == 0 && cart?.deliveryType == "delivery"
                    )
                )
            }
        }
}
