/*
 * Wraps a selection callback so that each invocation passes the stored interval's id to it.
 */
package com.torletor.platform.cart.deliveryinterval

class DeliveryIntervalScreenContentExternalSyntheticLambda1(
    val onSelect: (String) -> Unit,
    val interval: DeliveryIntervalViewState.Content.Items.DeliveryIntervalData
) : Function0<Unit> {
    override fun invoke() {
        onSelect(interval.id)
    }
}
