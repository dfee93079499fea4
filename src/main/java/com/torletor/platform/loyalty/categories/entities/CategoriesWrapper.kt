/*
 * Groups one month's category lists into one immutable value.
 */
package com.torletor.platform.loyalty.categories.entities

data class CategoriesWrapper(
    val monthNumber: Int?,
    val monthName: String,
    val availableCategories: List<Category>,
    val allCategories: List<Category> = emptyList(),
    val previousCategories: List<Category>,
    val selectedCategories: List<Category>
)
