/*
 * Plain click handler that emits the back navigation effect to the view model each time it is
 * invoked.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

class BackAction(
    private val model: OrderCancelViewModel
) : () -> Unit {

    override fun invoke() {
        model.effect(OrderCancelEffect.Navigation.Back)
    }
}
