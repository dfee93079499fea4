/*
 * Layout callback that stores the measured height of a node, converted to Dp, in shared state.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class ActionDetailBannerHeightUpdater(
    private val heightState: MutableState<Dp>,
    private val density: Density,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The pixel height is divided by the density, so 300 px at density 2.0 stores 150.dp.
        with(density) { heightState.value = coordinates.size.height.toDp() }
    }
}
