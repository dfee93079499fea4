/*
 * Stacks the payment-method block above the e-mail receipt block for the checkout payment step. It
 * holds no state of its own: both view states come from the caller, and events go out through
 * callbacks. Payment events pass through unchanged. Receipt events are turned into
 * CheckoutEffect.EmailReceipt values.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.cart.android.payment.content.PaymentMethods
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.EmailReceiptViewState

@Composable
internal fun PaymentStepContent(
    state: PaymentViewState,
    emailReceiptState: EmailReceiptViewState,
    onCheckoutEffect: (CheckoutEffect) -> Unit,
    onEmailReceiptEffect: (CheckoutEffect) -> Unit,
    onPaymentEffect: (PaymentEffect) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onPaymentEffect is handed over as-is, so PaymentEffect values reach the caller
        // untouched.
        PaymentMethods(
            state = state,
            onEffect = onPaymentEffect,
        )
        // BlockShown goes to onCheckoutEffect, but BlockPressed goes to onEmailReceiptEffect, so
        // the two receipt events can reach different receivers even though both are
        // CheckoutEffect.
        EmailReceiptBlock(
            state = emailReceiptState,
            onBlockShown = { onCheckoutEffect(CheckoutEffect.EmailReceipt.BlockShown) },
            onClick = { onEmailReceiptEffect(CheckoutEffect.EmailReceipt.BlockPressed) },
        )
    }
}
