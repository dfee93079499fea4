/*
 * Forwards a value only if the first state carrying a cart mode is EditOrder; states is collected
 * again for every value, so emission can suspend until such a state appears.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterInEditOrderModeCollector<T>(
    private val downstream: FlowCollector<T>,
    private val states: Flow<CartFinishState>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (states.cartMode() is CartMode.EditOrder) {
            downstream.emit(value)
        }
    }
}
