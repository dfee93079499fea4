/*
 * Holds a plain string and a modifier, so the header can be drawn later by calling the object
 * inside composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Recomposes the plain-text CartBlockHeaderRow with the captured arguments.
internal class CartBlockHeaderLambda(
    private val data: String,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // With named arguments, any other header parameters keep their defaults.
        CartBlockHeaderRow(
            text = this.data,
            modifier = this.modifier,
        )
    }
}
