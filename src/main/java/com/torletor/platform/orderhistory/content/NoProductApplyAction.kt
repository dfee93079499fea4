/*
 * Adapts a two-argument callback into a NoProduct.Apply effect on the captured editing callback.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect

internal class NoProductApplyAction(
    private val onEffect: (OrderEditingEffect) -> Unit,
) : (Int?, Int?) -> Unit {
    override fun invoke(orderWeight: Int?, orderQt: Int?) {
        // Either value may be null; both are forwarded unchanged.
        onEffect(OrderEditingEffect.NoProduct.Apply(orderWeight, orderQt))
    }
}
