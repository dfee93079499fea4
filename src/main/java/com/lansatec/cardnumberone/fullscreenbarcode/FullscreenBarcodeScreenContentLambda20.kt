/*
 * Records a node's measured height into shared Compose state, converted to dp, so any composable
 * reading that state recomposes with the new height.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class FullscreenBarcodeScreenContentLambda20(
    private val state: MutableState<Dp>,
    private val density: Density,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // size.height is in pixels, and the captured Density turns it into dp; for example, 300 px
        // at density 2.0 gives 150.dp.
        state.value = with(density) { layoutCoordinates.size.height.toDp() }
    }
}
