/*
 * A no-argument callback that sends OrderCancelEffect.Cancel.AlertShown(false) to the view model's
 * interactor each time it is invoked, holding nothing but the model.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

internal class OrderCancelScreenContentLambda19(
    private val model: OrderCancelViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.interactor.effect(OrderCancelEffect.Cancel.AlertShown(false))
    }
}
