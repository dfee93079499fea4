/*
 * Measures and sizes the custom ConstraintLayout. The measure step asks the shared Measurer2 to
 * solve the constraint set against the incoming constraints, reports that size, and hands
 * placement to a SmallestVerticalProductPreviewPlacement. The placeable map created in each pass
 * links the two steps: performMeasure fills it and the placement block lays out from it. Both
 * MutableState fields are only read here, so writes made elsewhere, such as the toggle in
 * SmallestVerticalProductPreviewRemeasure, lead to a new measure.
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

@Suppress("FunctionNaming", "LambdaParameterNaming")
internal class SmallestVerticalProductPreviewMeasurePolicy(
    private val contentTracker: MutableState<Boolean>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map is built on every call, so placeables from an earlier measurement are never
        // reused.
        val map: MutableMap<Measurable, Placeable?> = mutableMapOf()
        // Reading the states subscribes this measurement to their changes.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = map,
            optimizationLevel = Optimizer.OPTIMIZATION_STANDARD,
        )
        remeasureRequesterState.value
        // The layout takes exactly the size the solver chose and exposes no alignment lines to its
        // parent.
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            alignmentLines = emptyMap(),
            placementBlock = SmallestVerticalProductPreviewPlacement(measurer, measurables, map),
        )
    }
}
