/*
 * Measures a constraint-layout cell with a shared measurer and hands placement to
 * CellsCellInlinedConstraintLayout2Placement. Measuring fills a map from each measurable to its
 * placeable and returns the layout size. The placement step later reads that same map, so measure
 * must run before placement in each pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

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

internal class CellsCellInlinedConstraintLayout2(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Filled by performMeasure below; a linked map keeps entries in insertion order.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes the measurement to content changes and remeasure requests.
        contentTracker.value
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, Optimizer.OPTIMIZATION_STANDARD)
        remeasureRequesterState.value
        // No alignment lines are reported; the size comes straight from performMeasure, and
        // placement is deferred to an object that captures the filled map.
        return layout(
            layoutSize.width,
            layoutSize.height,
            emptyMap(),
            CellsCellInlinedConstraintLayout2Placement(measurer, measurables, placeableMap),
        )
    }
}
