/*
 * Wraps CheckoutScreenContent in a composable function object. It forwards the view state and both
 * effect callbacks in the same order as its fields.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

internal class CheckoutScreenContentCall(
    private val cvsn: CheckoutViewStateNew,
    private val onEvent: (CheckoutEffect) -> Unit,
    private val onAltEvent: (CheckoutEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CheckoutScreenContent(cvsn, onEvent, onAltEvent)
    }
}
