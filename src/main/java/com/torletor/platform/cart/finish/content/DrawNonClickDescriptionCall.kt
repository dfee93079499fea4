/*
 * Keeps a text and renders DrawNonClickDescription with it in composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable

public class DrawNonClickDescriptionCall(
    private val text: String,
) {
    @Composable
    public fun Content(): Unit = DrawNonClickDescription(text)
}
