package com.torletor.uikit.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * Measure policy for BottomToTopVerticalGrid composable
 * Places items in rows and shows at most three rows.
 * @param spacing the space between items in the grid
 */
internal class BottomToTopVerticalGridMeasurePolicy(private val spacing: Dp) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        var yPosition = 0
        var xPosition = 0

        // Spacing is truncated to whole pixels, e.g. 8.dp at density 2.75 gives 22 px.
        val intSpacing = spacing.toPx().toInt()

        var rowIndex = 0
        var rowHeight = 0
        val placeables = measurables.mapNotNull { measurable ->
            val placeable = measurable.measure(constraints = constraints)

            // Wrapping needs xPosition > 0, so an item wider than the row still starts a row by
            // itself. Short-circuiting means the row counter only increments on an actual wrap.
            if (xPosition > 0 && xPosition + placeable.width > constraints.maxWidth && ++rowIndex < 3) {
                // moving to a next row
                yPosition += rowHeight + intSpacing
                xPosition = 0
                rowHeight = 0
            }

            if (rowIndex < 3) {
                val offset = IntOffset(xPosition, yPosition)
                xPosition += placeable.width + intSpacing
                rowHeight = maxOf(rowHeight, placeable.height)

                offset to placeable
            } else {
                // Items beyond the row limit are not placed
                null
            }
        }
        // Width is always maxWidth. Height is the lowest bottom edge of the placed items, or 0 when
        // nothing was placed.
        return layout(
            width = constraints.maxWidth,
            height = placeables.maxOfOrNull { (offset, placeable) -> placeable.height + offset.y } ?: 0
        ) {
            placeables.forEach { (offset, placeable) ->
                placeable.place(offset.x, offset.y)
            }
        }
    }
}
