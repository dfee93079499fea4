/*
 * Keeps a text and renders RowPriceWithAssembly with it in composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowPriceWithAssemblyCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowPriceWithAssembly(text)
}
