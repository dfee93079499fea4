/*
 * Keeps a text and, in composition, renders RowWithPriceWithoutCardNumberOneLegacy with it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowWithPriceWithoutCardNumberOneLegacyCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowWithPriceWithoutCardNumberOneLegacy(text)
}
