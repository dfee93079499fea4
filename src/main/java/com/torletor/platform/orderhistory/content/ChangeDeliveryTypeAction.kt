/*
 * A no-argument action that requests a delivery-type change and then closes the edit-order
 * surfaces, all through one captured callback.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect

internal class ChangeDeliveryTypeAction(
    private val onEffect: (OrderEditingEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderEditingEffect.ChangeDeliveryType)
        // Both hide effects are sent unconditionally after the change effect, so the sheet and the
        // dialog close together.
        onEffect(OrderEditingEffect.EditOrderBottomSheet.Hide)
        onEffect(OrderEditingEffect.EditOrderDialog.Hide)
    }
}
