/*
 * Sends EmailReceipt.BottomSheetShown when the sheet view state is marked shown and sends nothing
 * when isShow is false, so each call made while the sheet is shown sends the effect again.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

private suspend fun notifyBottomSheetShown(
    viewState: CheckoutViewStateOld.BottomSheetViewState,
    effect: (CheckoutEffect) -> Unit
) {
    if (viewState.isShow) {
        effect(CheckoutEffect.EmailReceipt.BottomSheetShown)
    }
}
