/*
 * Emits the effect that shows the add-new-payment-method bottom sheet when the view state's flag
 * is set, and does nothing otherwise.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

private suspend inline fun handleNewPaymentBottomSheet(
    viewState: CheckoutViewStateNew,
    effect: (CheckoutEffect) -> Unit
) {
    if (viewState.paymentMethodsViewState.newPaymentBottomSheetState) {
        effect(CheckoutEffect.BottomSheet.ShowAddNewPaymentMethod)
    }
}
