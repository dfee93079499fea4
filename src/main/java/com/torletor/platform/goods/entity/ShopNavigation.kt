/*
 * Pair of row and rack strings; equality compares both fields.
 */
package com.torletor.platform.goods.entity

data class ShopNavigation(
    val row: String,
    val rack: String
)
