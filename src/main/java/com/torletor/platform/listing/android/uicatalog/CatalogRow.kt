/*
 * Lays out catalog categories into display rows. Mini tiles are dropped, and each row either pairs
 * a rectangle with one square or groups up to three squares. getCategoryRows takes rows from the
 * front of a mutable copy until the copy is empty, using findNextSquare to reach squares that lie
 * past rectangles.
 */
package com.torletor.platform.listing.android.uicatalog

import com.torletor.platform.goods.entity.Category

// Finds the first category at or after fromIndex that is neither a rectangle nor a mini tile.
internal fun findNextSquare(
    fromIndex: Int,
    list: ArrayList<Category>,
): Category? {
    // Recursion ends at the end of the list and yields null when no square follows.
    if (list.size > fromIndex) {
        val category = list[fromIndex]
        val showType = category.ui.showType.trim().lowercase()
        return if (showType == "rectangle" || showType == "mini") {
            findNextSquare(fromIndex + 1, list)
        } else {
            category
        }
    } else {
        return null
    }
}

internal fun List<Category>.getCategoryRows(): ArrayList<CategoryRow> {
    val result = ArrayList<CategoryRow>()
    // Removals happen on an ArrayList copy, so the receiver list is left untouched.
    val categories = filterNot { category ->
        category.ui.showType.trim().lowercase() == "mini"
    }.let(::ArrayList)

    while (categories.isNotEmpty()) {
        val first = categories.first()

        // A leading rectangle takes the first square after it. For example, [R, R2, S] gives a row
        // of R and S and leaves R2 for the next row.
        if (first.ui.showType.trim().lowercase() == "rectangle") {
            val second = findNextSquare(1, categories)
            result.add(
                if (first.ui.alignment == "right" && second != null) {
                    CategoryRow.SquareRect(second, first)
                } else {
                    CategoryRow.RectSquare(first, second)
                },
            )
            categories.remove(first)
            categories.remove(second)
        } else {
            val second = categories.getOrNull(1)
            if (second != null) {
                if (second.ui.showType.trim().lowercase() == "rectangle") {
                    result.add(
                        if (second.ui.alignment == "right") {
                            CategoryRow.SquareRect(first, second)
                        } else {
                            CategoryRow.RectSquare(second, first)
                        },
                    )
                    categories.remove(first)
                    categories.remove(second)
                } else {
                    // Three squares fill a row. For example, [A, B, R, C] yields Triple(A, B, C),
                    // and R then starts the next row.
                    val third = findNextSquare(2, categories)
                    result.add(CategoryRow.Triple(first, second, third))
                    categories.remove(first)
                    categories.remove(second)
                    categories.remove(third)
                }
            } else {
                result.add(CategoryRow.Triple(first, null, null))
                categories.remove(first)
            }
        }
    }
    return result
}
