/*
 * Compose measure policy that hands the measuring and placing of children to a Measurer2, using an
 * inline-DSL constraint set. performMeasure fills a placeables map for this pass and returns the
 * layout size, and the placement block passes that same map to performLayout, so layout depends on
 * measure having run first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.core.widgets.Optimizer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class HorizontalBadgeMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        // The value is unused; reading it records a state read, so content changes invalidate this
        // measurement.
        contentTracker.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables, Optimizer.OPTIMIZATION_STANDARD
            )
        // Read the same way, so toggling this flag forces a remeasure.
        remeasureRequesterState.value
        return layout(size.width, size.height, emptyMap()) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
