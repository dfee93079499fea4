/*
 * Places pre-measured variant chips row by row, left to right within each row.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.ui.layout.Placeable

/**
 * Отображение вариантов товара.
 *
 * @property rows позиции.
 * @property rowHeight высота строки.
 * @property spacing расстояние между вариантами.
 */
internal class VariantsPlacement(
    private val rows: List<List<Placeable>>,
    private val rowHeight: Int,
    private val spacing: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // Row y is rowIndex times (rowHeight + spacing); with rowHeight 40 and spacing 8, the
        // third row sits at 96.
        rows.forEachIndexed { rowIndex, item ->
            val y = (rowIndex * rowHeight) + (rowIndex * spacing)
            // The fold carries the next x; widths 50 and 30 with spacing 8 put the chips at 0 and
            // 58.
            item.fold(0) { nextPlacingPoint, placeable ->
                val placingPoint = nextPlacingPoint + placeable.width
                with(scope) { placeable.placeRelative(nextPlacingPoint, y) }
                placingPoint + spacing
            }
        }
    }
}
