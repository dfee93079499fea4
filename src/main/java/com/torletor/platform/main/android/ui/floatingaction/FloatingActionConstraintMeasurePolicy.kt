/*
 * Measures and places children through a ConstraintLayout Measurer2 and an inline constraint set,
 * acting as a Compose MeasurePolicy. performMeasure fills a shared placeable map and returns the
 * size. The layout block then passes that same map to performLayout, so measuring must run before
 * placing.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class FloatingActionConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it later; a fresh map per pass
        // keeps stale placeables out.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Read only to subscribe the measurement to content changes
        contentTracker.value
        // The size comes from solving constraintSet against the incoming constraints and the
        // current layout direction.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables
        )
        // Read only to subscribe the measurement to remeasure requests
        remeasureRequesterState.value
        // No alignment lines are reported, hence the empty map.
        return layout(size.width, size.height, mapOf()) {
            measurer.performLayout(this, measurables, placeables)
        }
    }
}
