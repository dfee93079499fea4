/*
 * Writes the height of a positioned node, in dp, into a MutableState shared with the composable
 * that created this callback, which triggers its recomposition.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class FullscreenBarcodeScreenContentLambda21(
    private val state: MutableState<Dp>,
    private val density: Density,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // The conversion divides pixels by the density factor; for example, 450 px at density 3.0
        // stores 150.dp in the state.
        state.value = with(density) { layoutCoordinates.size.height.toDp() }
    }
}
