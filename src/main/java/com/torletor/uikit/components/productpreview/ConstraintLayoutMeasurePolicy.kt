/*
 * Measures and places the preview children through Measurer2. The measure block reads
 * contentTracker and remeasureRequesterState, so a change in either, such as the flip made by
 * RemeasureRequester, makes Compose run this measure again. performMeasure fills the placeables
 * map, and the layout block passes the same map to performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.core.widgets.Optimizer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map on each pass, filled while measuring and read while placing, so no placeable
        // from an earlier measure is reused.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read often-changing states in the measure block
        @Suppress("UNUSED_EXPRESSION")
        contentTracker.value
        val layoutDirection = layoutDirection
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables, Optimizer.OPTIMIZATION_STANDARD
        )
        // Reading the value is enough to subscribe this measure to it; the value itself is unused.
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            emptyMap()
        ) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
