/*
 * Measure policy that passes the title content to a Measurer2 with standard optimization and hands
 * placement to TitleContentPlacementLambda, which shares the same placeable map. It reads
 * contentTracker and remeasureRequesterState during measure, so a write from the content lambda or
 * the remeasure lambda forces a new measure.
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

internal class TitleContentMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    @Suppress("DuplicatedCode")
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map is made on every pass. performMeasure fills it, and the placement block reads
        // it.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap, Optimizer.OPTIMIZATION_STANDARD)
        remeasureRequesterState.value
        // The measured size holds the width in the upper 32 bits and the height in the lower 32.
        // For width 300 and height 48, shr 32 gives 300 and the mask keeps 48.
        val layoutWidth: Int = (layoutSize.packedValue shr 32).toInt()
        val layoutHeight: Int = (layoutSize.packedValue and 4294967295L).toInt()
        return layout(width = layoutWidth, height = layoutHeight, placementBlock = TitleContentPlacementLambda(
            measurer = measurer,
            measurables = measurables,
            placeableMap = placeableMap))
    }
}
