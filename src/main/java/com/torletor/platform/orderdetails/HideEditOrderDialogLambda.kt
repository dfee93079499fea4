/*
 * Callback that sends only the hide effect for the edit-order dialog through the given effect
 * handler.
 */
package com.torletor.platform.orderdetails

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class HideEditOrderDialogLambda(
    val onEffect: Function1<OrderDetailsEffect, Unit>
) : Function0<Unit> {

    override fun invoke() {
        onEffect.invoke(OrderDetailsEffect.EditOrderDialog.Hide)
    }
}
