package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import java.math.BigDecimal

/**
 * Ignores effects and states. Its output comes only from the cart cache.
 */
class ObserveCartMiddleware(
    private val cartCache: CartCache
) : Middleware<Any, CommentsAllLocalEffect, CommentsAllLocalState> {

    override fun invoke(
        effects: Flow<CommentsAllLocalEffect>,
        states: Flow<CommentsAllLocalState>
    ): Flow<Any> =
        cartCache.cartFlow.transformLatest { cart ->
            emitAll(flow {
                // A null cart gives false. BigDecimal equals also compares scale, so 0.00 does not
                // match ZERO.
                emit(CommentsAllLocalEffect.ShowFreeDelivery(isFreeShow = cart?.deliveryPrice == BigDecimal.ZERO && cart?.deliveryType == "delivery"))
            })
        }
}
