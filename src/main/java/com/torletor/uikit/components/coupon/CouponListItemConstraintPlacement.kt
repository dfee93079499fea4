/*
 * Supplies the placement step of a ConstraintLayout pass. When invoked with a PlacementScope, it
 * asks the measurer to place the given measurables, using the placeables held in the map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.coupon

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

internal class CouponListItemConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Any, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is an extension on the measurer, so it is called inside with(measurer) on
        // the scope.
        with(measurer) { scope.performLayout(
            measurables,
            placeableMap
        ) }
    }
}
