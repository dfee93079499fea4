/*
 * Reports the up-sale block as shown by sending UpSaleAnalytics.Shown; the delivery content passed
 * in is ignored.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.DeliveryViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

private class UpSaleShownAction(
    private val function: (Any?) -> Unit
) : (DeliveryViewState.Content) -> Unit {
    override fun invoke(content: DeliveryViewState.Content) {
        this.function.invoke(CartFinishEffect.UpSaleAnalytics.Shown)
    }
}
