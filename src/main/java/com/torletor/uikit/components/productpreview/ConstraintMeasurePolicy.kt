/*
 * Measures constraint-layout children through a Measurer2 and hands their placement to a
 * MeasurerPlacementLambda. The measure pass and the placement pass share one placeable map, so
 * placement must follow a measure of the same children. Reading the two states ties each measure
 * to changes in content and to remeasure requests, such as the flip RemeasureLambda performs.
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

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Passed to performMeasure and then handed to the placement lambda, so both passes see the
        // same Measurable-to-Placeable entries in insertion order.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // State reads subscribe this measurement to content and remeasure requests
        contentTracker.value
        // The returned size becomes the layout size, and no alignment lines are reported.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, Optimizer.OPTIMIZATION_STANDARD)
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            emptyMap(),
            MeasurerPlacementLambda(measurer, measurables, placeableMap)
        )
    }
}
