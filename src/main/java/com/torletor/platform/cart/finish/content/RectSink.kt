/*
 * Accepts a Rect and discards it, usable wherever a (Rect) -> Unit is required.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.Rect

internal class RectSink : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        // Bounds are ignored
    }
}
