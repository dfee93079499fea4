/*
 * Sends the change-delivery-type effect and then the hide effect for the edit-order dialog, in
 * that order, through one callback.
 */
package com.torletor.platform.orderdetails

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class ChangeDeliveryTypeLambda(
    val onEffect: Function1<OrderDetailsEffect, Unit>
) : Function0<Unit> {

    override fun invoke() {
        onEffect.invoke(OrderDetailsEffect.ChangeDeliveryType)
        onEffect.invoke(OrderDetailsEffect.EditOrderDialog.Hide)
    }
}
