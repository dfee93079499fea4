/*
 * Emits a free-delivery effect for each cart the cart cache publishes, and ignores the incoming
 * effects and states.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import java.math.BigDecimal

class ObserveCartMiddleware(
    private val cartCache: CartCache
) : Middleware<CommentsAllLocalEffect, CommentsAllLocalState> {

    /**
     * transformLatest drops the work for an older cart when a newer one arrives. Free delivery
     * needs both a zero delivery price and the delivery type "delivery", so a price of 0 with type
     * "pickup" gives false.
     */
    override fun invoke(
        effects: Flow<CommentsAllLocalEffect>,
        states: Flow<CommentsAllLocalState>
    ): Flow<CommentsAllLocalEffect> =
        cartCache.cartFlow.transformLatest { cart ->
            emitAll(flow {
                // A null cart gives false. compareTo ignores scale, so 0.00 counts as zero.
                emit(CommentsAllLocalEffect.ShowFreeDelivery(isFree = cart?.deliveryPrice?.compareTo(BigDecimal.ZERO) == 0 && cart?.deliveryType == "delivery"))
            })
        }
}
