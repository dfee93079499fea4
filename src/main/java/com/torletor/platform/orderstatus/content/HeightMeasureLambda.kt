/*
 * A callback that converts the pixel height from a LayoutCoordinates into Dp with the given
 * density and stores it in heightState, so any composable reading that state recomposes with the
 * new height.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class HeightMeasureLambda(
    private val density: Density,
    private val heightState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        heightState.value = with(density) { layoutCoordinates.size.height.toDp() }
    }

}
