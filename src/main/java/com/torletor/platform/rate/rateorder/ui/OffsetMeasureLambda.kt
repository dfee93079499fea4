/*
 * Layout measure block that pushes content down by the sum of three offsets held in shared float
 * states. The content gets exactly the height left below that point. Because the states are read
 * during measurement, changing any of them triggers a new measure pass.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

// Measures the content into the height left below the summed offsets and fills the full size.
class OffsetMeasureLambda(
    private val firstOffset: MutableFloatState,
    private val secondOffset: MutableFloatState,
    private val thirdOffset: MutableFloatState
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Example: offsets 40.4, 30.0 and 10.0 sum to 80.4, which rounds to 80; with maxHeight 600
        // the result stays 80, and a negative sum clamps to 0.
        val centeredCoordinate = (firstOffset.floatValue + secondOffset.floatValue + thirdOffset.floatValue).roundToInt().coerceIn(0, constraints.maxHeight)
        // Continuing the example, 600 minus 80 leaves 520 px for the content.
        val remainingHeight = (constraints.maxHeight - centeredCoordinate).coerceAtLeast(0)

        // Width is fixed to the full max width and height to exactly remainingHeight, so the child
        // cannot choose its own size.
        val placeable = measurable.measure(
            Constraints(
                minWidth = constraints.maxWidth,
                maxWidth = constraints.maxWidth,
                minHeight = remainingHeight,
                maxHeight = remainingHeight
            )
        )

        // The layout reports the full incoming max size rather than the child's size. The measured
        // child and its offset go to PlacementLambda.
        return scope.layout(constraints.maxWidth, constraints.maxHeight, placementBlock = PlacementLambda(placeable, centeredCoordinate))
    }
}
