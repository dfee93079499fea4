/*
 * Holds one month's choice of categories, identified by year, month number and month name, as an
 * immutable value.
 */
package com.torletor.platform.entity.cardnumberone.achievements

data class CategoriesForChoose(
    val yearNumber: Int,
    val monthNumber: Int,
    val monthName: String,
    val availableCategories: List<Category>,
    val previousCategories: List<Category>,
    val selectedCategories: List<Category>,
    val popularCategories: List<Category>
)
