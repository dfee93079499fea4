/*
 * Emits an AdultGoods effect for each LoadResult seen on the action stream, flagging whether the
 * cached cart holds an adult item.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.checkout.mvi.CheckoutAction
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class CartGoodsChangedMiddleware(
    private val cartCache: CartCache
) : (Flow<CheckoutAction>, Flow<CheckoutState>) -> Flow<CheckoutEffect.AdultGoods> {

    override fun invoke(
        actionsFlow: Flow<CheckoutAction>,
        stateFlow: Flow<CheckoutState>
    ): Flow<CheckoutEffect.AdultGoods> = actionsFlow
        .filterIsInstance<CheckoutEffect.LoadResult>()
        .mapLatest {
            // True only when some good is adult and has inCartCount above zero; a null goods list
            // yields false, and mapLatest drops an unfinished check when a newer LoadResult comes.
            CheckoutEffect.AdultGoods(
                cartCache.getGoods().orEmpty()
                    .any { it.inCartCount > 0 && it.isAdult }
            )
        }
}
