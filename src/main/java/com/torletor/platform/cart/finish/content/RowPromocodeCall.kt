/*
 * Keeps a text and renders RowPromocode with it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowPromocodeCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowPromocode(text)
}
