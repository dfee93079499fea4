/*
 * Turns each Boolean emitted by a flow into an AvailableDiscountsInfo effect holding its negation,
 * so true is sent as false.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import kotlinx.coroutines.flow.FlowCollector

internal class AvailableDiscountsCollector(
    private val effect: (CartFinishEffect) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        effect(CartFinishEffect.AvailableDiscountsInfo(!value))
    }
}
