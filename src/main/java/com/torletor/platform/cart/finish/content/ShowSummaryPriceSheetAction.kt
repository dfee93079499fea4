/*
 * Opens the summary price bottom sheet by sending the open state first and then ShowSummaryPrice
 * through the same callback.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

private class ShowSummaryPriceSheetAction(
    private val function: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        this.function.invoke(CartFinishEffect.BottomSheet.State(true)).apply {
            this@ShowSummaryPriceSheetAction.function.invoke(
                CartFinishEffect.BottomSheet.ShowSummaryPrice
            )
        }
    }
}
