/*
 * Arranges the children left to right in rows as wide as the maximum width, wrapping a child to a
 * new row when it does not fit. A count of row overflows, passed to shouldBeVisible with the
 * child's index, decides whether each measured child is placed. Children judged hidden are
 * measured but never placed.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

@Composable
fun ChipVerticalGrid(
    modifier: Modifier,
    spacing: Dp,
    chips: List<GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState.ChipViewState>,
    content: @Composable () -> Unit
) {
    // The policy is rebuilt only when spacing or chips change, because its lambda reads both.
    val measurePolicy =
        remember(spacing, chips) {
            MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
                var moreVisibilityCounter = 0
                val spaceVertical = spacing.toPx().toInt()
                val placeableWithPositions: MutableList<Pair<Placeable, IntOffset>> = mutableListOf()
                var position = IntOffset.Zero
                var maxRowHeight = 0
                measurables.forEachIndexed { index, measurable ->
                    val placeable = measurable.measure(constraints)
                    // A child wider than the row still goes at x = 0 on an empty row, because the
                    // check needs x > 0. Example: with maxWidth 300 and a gap of 8, chips 100 wide
                    // sit at x 0, 108 and 216, and the fourth would end at 424, so it wraps.
                    if (position.x > 0 && position.x + placeable.width > constraints.maxWidth) {
                        moreVisibilityCounter += 1
                        if (shouldBeVisible(
                                moreVisibilityCounter = moreVisibilityCounter,
                                chips = chips,
                                index = index
                            )
                        ) {
                            // For a hidden child the cursor does not move, so the next child is
                            // tested against the same row.
                            position = position.copy(x = 0, y = position.y + maxRowHeight + spaceVertical)
                            maxRowHeight = 0
                        }
                    }
                    if (shouldBeVisible(moreVisibilityCounter, chips, index)) {
                        maxRowHeight = maxRowHeight.coerceAtLeast(placeable.height)
                        placeableWithPositions.add(placeable to position)
                        position = position.copy(x = position.x + placeable.width + spaceVertical)
                    }
                }
                // Height is the lowest bottom of the placed chips, or 0 when none was placed.
                val height = placeableWithPositions.maxOfOrNull { it.first.height + it.second.y } ?: 0
                // The width is always the maximum width allowed by the constraints.
                layout(constraints.maxWidth, height) {
                    placeableWithPositions.forEach { (placeable, position) ->
                        placeable.place(position.x, position.y)
                    }
                }
            }
        }
    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = content
    )
}

/**
 * Видимость чипа.
 * Чип виден, пока переносов строк меньше двух; после этого видны только выбранные или закреплённые чипы.

 * @param moreVisibilityCounter счетчик переносов строк
 * @param chips список чипов (если пуст, учитывается только счетчик)
 * @param index индекс чипа
 * */
private fun shouldBeVisible(
    moreVisibilityCounter: Int,
    chips: List<GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState.ChipViewState>,
    index: Int
) = if (!chips.isNullOrEmpty()) moreVisibilityCounter < 2 || chips[index].data.isSelected || chips[index].isPinned
else moreVisibilityCounter < 2
