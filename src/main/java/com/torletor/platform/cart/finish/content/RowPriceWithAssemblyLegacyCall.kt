/*
 * Keeps a text and, in composition, renders RowPriceWithAssemblyLegacy with it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowPriceWithAssemblyLegacyCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowPriceWithAssemblyLegacy(text)
}
