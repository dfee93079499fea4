/*
 * Pairs a category id with its name for the one-click filter arguments.
 */
package com.torletor.platform.catalog.filtersoneclick

data class CategoryShort(
    val categoryId: String,
    val categoryName: String
)
