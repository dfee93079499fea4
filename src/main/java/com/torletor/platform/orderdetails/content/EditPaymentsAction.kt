/*
 * Click handler that emits two effects per call: the OpenEditPayments analytics effect first, then
 * navigation to OpenEditPaymentMethod.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class EditPaymentsAction(private val onEffect: (OrderDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(OrderDetailsEffect.Analytics.OpenEditPayments)
        onEffect(OrderDetailsEffect.Navigation.OpenEditPaymentMethod)
    }
}
