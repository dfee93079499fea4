/*
 * Turns forgotten-items effects into cart total updates. Each ScreenShown starts a fresh
 * subscription that reads the cached cart total at once and again after every finished goods
 * operation, emitting CartTotalChanged only when the total differs from the last one sent.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.totalCostForDisplay
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class CartTotalMiddleware(private val cartCache: CartCache) :
    (Flow<ForgottenItemsEffect>, Flow<Any>) -> Flow<ForgottenItemsEffect> {

    override fun invoke(effects: Flow<ForgottenItemsEffect>, state: Flow<Any>): Flow<ForgottenItemsEffect> =
        effects.filterIsInstance<ForgottenItemsEffect.ScreenShown>().flatMapLatest {
            effects
                .filterIsInstance<ForgottenItemsEffect.GoodsOperationResult>()
                .filter { it.result is GoodsOperationResultEffect.Finish }
                .map { totalCost() }
                .onStart { emit(totalCost()) }
                .distinctUntilChanged()
                .map { ForgottenItemsEffect.CartTotalChanged(it) }
        }

    /**
     * Falls back to zero when the cache returns no cart.
     */
    private fun totalCost() =
        cartCache.getCart()?.totalCostForDisplay(false) ?: BigDecimal.ZERO
}
