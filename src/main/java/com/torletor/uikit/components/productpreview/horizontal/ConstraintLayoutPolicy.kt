/*
 * Measures and places the children of a ConstraintLayout through a shared Measurer2. measure asks
 * the measurer to size every child against the constraint set and collects the placeables in a
 * map. The placement block hands that same map back to the measurer to position the children. Both
 * MutableState objects are read here so that writes made elsewhere schedule a new measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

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

internal class ConstraintLayoutPolicy(
    private val contentTracker: MutableState<Unit?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it. It is created fresh on each
        // measure call, so placement always uses the sizes from the same pass.
        val measuredSize = mutableMapOf<Measurable, Placeable>()
        // Reading the value subscribes this measure to contentTracker; the value itself is
        // discarded.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet, measurables, measuredSize, Optimizer.OPTIMIZATION_STANDARD
        )
        // Same subscription trick for remeasureRequesterState, which RemeasureRequest flips to
        // force a new pass.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            emptyMap(),
            fun Placeable.PlacementScope.() {
                with(measurer) { performLayout(measurables, measuredSize) }
            }
        )
    }
}
