/*
 * Keeps a text and renders RowPriceWithDelivery with it in composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowPriceWithDeliveryCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowPriceWithDelivery(text)
}
