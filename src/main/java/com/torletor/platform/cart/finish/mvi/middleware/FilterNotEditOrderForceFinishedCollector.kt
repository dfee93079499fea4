/*
 * Forwards a value only while editOrderForceFinished holds null, which is read at each emission;
 * any non-null value stops all further output.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartModeRepository
import kotlinx.coroutines.flow.FlowCollector

class FilterNotEditOrderForceFinishedCollector<T>(
    private val downstream: FlowCollector<T>,
    private val cartModeRepository: CartModeRepository,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (cartModeRepository.editOrderForceFinished.value == null) {
            downstream.emit(value)
        }
    }
}
