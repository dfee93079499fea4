/*
 * Runs the placement step of a constraint layout. It hands the measurables and the placeable map
 * from the earlier performMeasure to the measurer's performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class MeasurerPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // with(measurer) is needed because performLayout is called as an extension on
        // PlacementScope that Measurer2 supplies as a member.
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
