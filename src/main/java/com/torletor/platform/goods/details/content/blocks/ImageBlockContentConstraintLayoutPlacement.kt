/*
 * Runs the ConstraintLayout layout step during placement, using the placeable map that the measure
 * policy filled for the same measurables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.goods.details.content.blocks

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

// Places the measured children of the image block's ConstraintLayout.
class ImageBlockContentConstraintLayoutPlacement(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a PlacementScope extension declared on the measurer, so it needs the
        // measurer as a receiver.
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
