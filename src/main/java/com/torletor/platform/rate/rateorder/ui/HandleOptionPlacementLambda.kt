/*
 * Placement block for a constraint layout. When the layout is placed, it hands the captured
 * measurables and the map of placeables to the measurer, which positions them. The measurables and
 * placeables must come from the same measure pass.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class HandleOptionPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Any, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
