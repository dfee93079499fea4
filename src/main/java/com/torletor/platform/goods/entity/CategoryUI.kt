/*
 * Display settings for a category, all plain strings.
 */
package com.torletor.platform.goods.entity

data class CategoryUI(
    val showType: String,
    val alignment: String,
    val openMode: String,
    val backgroundColor: String,
    val fontColor: String,
) {
    companion object {
        @JvmField
        val EMPTY = CategoryUI("", "", "", "", "")
    }
}
