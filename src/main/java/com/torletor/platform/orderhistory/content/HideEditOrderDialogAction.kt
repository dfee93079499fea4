/*
 * A no-argument callback that sends OrderEditingEffect.EditOrderDialog.Hide to the supplied effect
 * callback on every invocation, one effect per call.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class HideEditOrderDialogAction(
    private val onEffect: (OrdersHistoryEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderEditingEffect.EditOrderDialog.Hide)
    }
}
