/*
 * Keeps a text and renders RowWithTotalPrice with it in composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowWithTotalPriceCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowWithTotalPrice(text)
}
