/*
 * Snapshots the cached cart before clearing it, then emits that snapshot on the cleaned-cart
 * signal flow so listeners get the removed data.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository

class CleanCartCase(
    private val cartCache: CartCache,
    private val cartCleanedRepository: CartCleanedRepository
) {

    suspend fun clean() {
        val cartData = cartCache.data
        cartCache.clean()
        cartCleanedRepository.mutableSignalFlow.emit(cartData)
    }
}
