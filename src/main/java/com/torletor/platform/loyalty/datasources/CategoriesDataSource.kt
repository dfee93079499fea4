package com.torletor.platform.loyalty.datasources

interface CategoriesDataSource {

    /**
     * Suspends; the result type is Any, so callers get no typed contract.
     */
    suspend fun getCategories(): Any

    /**
     * fromCategoryId may be null, and categoriesIds may be empty.
     */
    suspend fun saveCategories(
        categoriesIds: List<Int>,
        fromCategoryId: Int?
    ): Any
}
