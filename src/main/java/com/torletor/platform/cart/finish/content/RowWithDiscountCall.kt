/*
 * Keeps an Int and three Strings and renders RowWithDiscount with them, positionally, inside a
 * composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowWithDiscountCall(
    private val value: Int,
    private val title: String,
    private val discount: String,
    private val price: String,
) {
    @Composable
    public fun Content(): Unit = RowWithDiscount(value, title, discount, price)
}
