/*
 * Keeps a text and, in composition, renders RowPriceWithDeliveryLegacy with it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowPriceWithDeliveryLegacyCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowPriceWithDeliveryLegacy(text)
}
