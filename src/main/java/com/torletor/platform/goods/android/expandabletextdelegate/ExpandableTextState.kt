/*
 * Immutable value that nests an Expandable; title is its only nullable field.
 */
package com.torletor.platform.goods.android.expandabletextdelegate

data class ExpandableTextState(
    val title: String?,
    val description: String,
    val maxLines: Int,
    val expandable: Expandable,
    val showNutritionText: Boolean
)
