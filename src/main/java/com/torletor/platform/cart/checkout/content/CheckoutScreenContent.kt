/*
 * Wraps a CheckoutViewModel so that invoking it in composition renders CheckoutScreen for that
 * model.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.CheckoutViewModel

class CheckoutScreenContent(private val model: CheckoutViewModel) {
    @Composable
    operator fun invoke() {
        CheckoutScreen(model)
    }
}
