/*
 * A click wrapper that forwards to onClick only while button.isEnabled is true, so taps on a
 * disabled button are dropped without any effect.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewState

internal class OrderCancelScreenContentLambda6(
    private val button: OrderCancelViewState.BottomButtonsViewState.Button,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (button.isEnabled) {
            onClick()
        }
    }
}
