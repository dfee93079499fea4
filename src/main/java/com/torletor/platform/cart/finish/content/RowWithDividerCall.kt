/*
 * Keeps a Compose Modifier and, in composition, applies it by passing it to RowWithDivider.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class RowWithDividerCall(
    private val modifier: Modifier,
) {
    @Composable
    public fun Content(): Unit = RowWithDivider(modifier)
}
