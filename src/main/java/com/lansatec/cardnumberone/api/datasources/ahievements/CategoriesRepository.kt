package com.lansatec.cardnumberone.api.datasources.ahievements

interface CategoriesRepository {
    suspend fun getCategories(): CategoriesResult
    /**
     * switchId is nullable; sending returns the same CategoriesResult type as fetching.
     */
    suspend fun sendCategories(
        activatedIds: ArrayList<String>,
        switchId: Int?
    ): CategoriesResult
}
