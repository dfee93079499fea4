/*
 * Keeps a text and renders RowWithDiscountTotal with it in composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowWithDiscountTotalCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowWithDiscountTotal(text)
}
