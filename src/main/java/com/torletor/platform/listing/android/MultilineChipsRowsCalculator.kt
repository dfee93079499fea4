/*
 * Splits chip widths into consecutive rows using greedy first-fit in the given order, so each row
 * lists the original chip indices in ascending order.
 */
package com.torletor.platform.listing.android

/**
 * Greedily packs chips into rows no wider than [maxWidthPx] and returns the chip indices of each row.
 */
internal fun packChipsIntoRows(
    chipWidthsPx: List<Int>,
    maxWidthPx: Int,
    spacingPx: Int,
): List<List<Int>> {
    if (chipWidthsPx.isEmpty()) return emptyList()
    val rows = mutableListOf<MutableList<Int>>()
    var currentRow = mutableListOf<Int>()
    var currentWidth = 0
    chipWidthsPx.forEachIndexed { index, chipWidth ->
        val candidateWidth = if (currentRow.isEmpty()) {
            chipWidth
        } else {
            currentWidth + spacingPx + chipWidth
        }
        // A chip wider than maxWidthPx still gets a row of its own, because overflow only closes a
        // non-empty row. For example, with widths 40, 50, 30, max 100 and spacing 8: 40+8+50=98
        // fits, but 98+8+30=136 overflows, which gives [[0,1],[2]].
        if (currentRow.isNotEmpty() && candidateWidth > maxWidthPx) {
            rows.add(currentRow)
            currentRow = mutableListOf()
        }
        if (currentRow.isEmpty()) {
            currentRow.add(index)
            currentWidth = chipWidth
        } else {
            currentRow.add(index)
            currentWidth += spacingPx + chipWidth
        }
    }
    // The loop never adds the last row, so it is flushed here.
    if (currentRow.isNotEmpty()) rows.add(currentRow)
    return rows
}
