/*
 * Describes one catalog row: a rectangle with a square on either side, or up to three squares,
 * with nullable slots for missing ones.
 */
package com.torletor.platform.listing.android.uicatalog

import com.torletor.platform.goods.entity.Category

sealed class CategoryRow {
    data class RectSquare(val rect: Category, val square: Category?) : CategoryRow()
    data class SquareRect(val square: Category, val rect: Category) : CategoryRow()
    data class Triple(val first: Category, val second: Category?, val third: Category?) :
        CategoryRow()
}
