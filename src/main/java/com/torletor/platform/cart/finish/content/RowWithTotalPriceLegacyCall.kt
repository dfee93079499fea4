/*
 * Keeps a text and renders RowWithTotalPriceLegacy with it in composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowWithTotalPriceLegacyCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowWithTotalPriceLegacy(text)
}
