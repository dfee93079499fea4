/*
 * Stores each reported LayoutCoordinates in shared mutable state, so readers of that state see the
 * latest layout position.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class ExpLoadedCartBlockLambda3(private val coordinatesState: MutableState<LayoutCoordinates?>) : (LayoutCoordinates) -> Unit {
    public override fun invoke(coordinates: LayoutCoordinates) {
        coordinatesState.value = coordinates
    }
}
