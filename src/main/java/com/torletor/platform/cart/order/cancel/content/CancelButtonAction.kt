/*
 * Click handler for the cancel button that sends two cancellation effects to the view model.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

class CancelButtonAction(
    private val model: OrderCancelViewModel,
) : () -> Unit {
    override fun invoke() {
        // On each call, the click is reported first and the check whether cancelling is allowed is
        // requested second.
        model.effect(OrderCancelEffect.Cancel.ButtonClicked)
        model.effect(OrderCancelEffect.Cancel.CheckIfCanCancel)
    }
}
