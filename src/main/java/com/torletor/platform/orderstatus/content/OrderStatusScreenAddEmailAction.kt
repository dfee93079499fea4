/*
 * Sends the add-email request-button effect to the given effect callback each time it is invoked.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OrderStatusScreenAddEmailAction(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEffect(OrderStatusEffect.AddEmail.RequestButtonPressed)
    }
}
