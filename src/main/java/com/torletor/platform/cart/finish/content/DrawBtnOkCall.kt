/*
 * Keeps a click handler and renders DrawBtnOk with it in composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class DrawBtnOkCall(
    private val onClick: () -> Unit,
) {
    @Composable
    public fun Content(): Unit = DrawBtnOk(onClick)
}
