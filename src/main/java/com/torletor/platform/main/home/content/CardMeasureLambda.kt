/*
 * Measures OnboardingFirstStepCard at a fixed width and reports the resulting height through the
 * callback. The returned layout is 0 by 0 and places nothing, so the card is measured but never
 * shown.
 */
package com.torletor.platform.main.home.content

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

private class CardMeasureLambda(
    private val widthPx: Float,
    private val onHeightMeasured: (Float) -> Unit,
) : (
    SubcomposeMeasureScope,
    Constraints,
) -> MeasureResult {
    override fun invoke(
        subcomposeScope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        // Clamps the requested width into the allowed range. For example, 1200.7 px with maxWidth
        // 1080 gives 1080, and a negative width gives 0.
        val desiredW =
            widthPx.toInt().coerceIn(
                0,
                constraints.maxWidth,
            )
        val childConstraints =
            constraints.copy(
                minWidth = desiredW,
                maxWidth = desiredW,
                minHeight = 0,
            )
        // Takes the tallest measured child, or 0 when the "card" slot emits nothing.
        val maxChildHeight =
            subcomposeScope
                .subcompose("card") { OnboardingFirstStepCard {} }
                .map { it.measure(childConstraints) }
                .maxOfOrNull { it.height } ?: 0
        onHeightMeasured(maxChildHeight.toFloat())
        return subcomposeScope.layout(0, 0) {}
    }
}
