package com.torletor.platform.loyalty.datasources

import com.torletor.platform.loyalty.categories.entities.Category

interface CategoriesDataSource {

    /**
     * Suspends; the result type is Any, so callers get no typed contract.
     */
    suspend fun getCategories(): Any

    /**
     * monthDiff may be null, and categories may be empty.
     */
    suspend fun saveCategories(
        categories: List<Category>,
        monthDiff: Int?
    ): Any
}
