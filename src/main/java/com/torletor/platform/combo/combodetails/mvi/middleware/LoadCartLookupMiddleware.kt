/*
 * Runs one cart lookup each time the returned flow is collected, and ignores the incoming effects
 * and states. On success it updates the cache and emits one quantity effect per goods entry.
 * CartLookupFetched is emitted last, even when the lookup fails.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadCartLookupMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCache: CartCache
) : (Flow<ComboDetailsEffect>, Flow<*>) -> Flow<ComboDetailsEffect> {

    override fun invoke(
        effects: Flow<ComboDetailsEffect>,
        states: Flow<*>
    ): Flow<ComboDetailsEffect> = flow {
        val healthInfo = generateHealthInfo()
        val cartNotEmpty = !cartCache.isEmpty()
        val result = cartLookupRepository.cartLookup(healthInfo, cartNotEmpty)

        if (result is NetworkResult.Success) {
            val cartLookupPayload = result.data
            // The cache's current cart items are passed back in, so only the cart and the goods
            // are taken from the payload.
            cartCache.update(cartLookupPayload.cart, cartCache.getCartItems(), cartLookupPayload.goods)

            cartLookupPayload.goods.forEach {
                emit(ComboDetailsEffect.Cart.GoodsQuantityChanged(it.id, it.inCartCount))
            }
        }

        emit(ComboDetailsEffect.Cart.CartLookupFetched)
    }
}
