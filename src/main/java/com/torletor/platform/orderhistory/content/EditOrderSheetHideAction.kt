/*
 * A no-argument action that sends EditOrderBottomSheet.Hide through the captured callback; unlike
 * the delivery-type action, it leaves the dialog alone.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect

internal class EditOrderSheetHideAction(
    private val onEffect: (OrderEditingEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderEditingEffect.EditOrderBottomSheet.Hide)
    }
}
