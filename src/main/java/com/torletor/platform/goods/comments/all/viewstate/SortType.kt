/*
 * Describes one sort option with three name forms and its selection flag.
 */
package com.torletor.platform.goods.comments.all.viewstate

data class SortType(
    val backName: String,
    val frontName: String,
    val enumName: String,
    val isSelected: Boolean
)
