/*
 * Keeps a text and renders RowLentaTips with it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class RowLentaTipsCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = RowLentaTips(text)
}
