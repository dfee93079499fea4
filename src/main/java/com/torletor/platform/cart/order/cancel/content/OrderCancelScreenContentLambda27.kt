/*
 * A callback that sends OrderCancelEffect.BottomSheet.WriteComment through model.effect each time
 * it is invoked and uses no other state.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

internal class OrderCancelScreenContentLambda27(
    private val model: OrderCancelViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.effect(OrderCancelEffect.BottomSheet.WriteComment)
    }
}
