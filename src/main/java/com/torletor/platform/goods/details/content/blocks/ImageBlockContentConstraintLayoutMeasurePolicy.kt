/*
 * Measures and lays out the image block's ConstraintLayout through the shared Measurer2, together
 * with the placement, reset and semantics classes in this package. The measure pass fills a
 * placeable map that the placement lambda reads later. It also reads two states, so a change to
 * either one starts a new measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ImageBlockContentConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<*>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // performMeasure fills this map and the placement reads it, so measuring must happen
        // before the placement is built.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the state subscribes this measure pass to its changes.
        contentTracker.value
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap)
        // This state is read only to subscribe to it; the reset class flips it to force a
        // remeasure.
        remeasureRequesterState.value
        val placement = ImageBlockContentConstraintLayoutPlacement(measurer, measurables, placeableMap)
        // No alignment lines are reported, and the size comes from the measurer's result.
        return layout(layoutSize.width, layoutSize.height, emptyMap(), placement)
    }
}
