/*
 * Binds the order items and a click handler, then draws the payment method with them when invoked
 * during composition.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState

internal class PaymentMethodContent(
    private val items: OrderDetailsViewState.Content.Items,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() = DrawPaymentMethod(items, onClick)
}
