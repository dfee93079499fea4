/*
 * Forwards each value only while the repository's selected mode is Cart at emission time, and
 * drops the rest without buffering them.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import kotlinx.coroutines.flow.FlowCollector

class FilterInCartModeCollector<T>(
    private val downstream: FlowCollector<T>,
    private val cartModeRepository: CartModeRepository,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (cartModeRepository.selected.value is CartMode.Cart) {
            downstream.emit(value)
        }
    }
}
