/*
 * Declares suspending calls that load a CategoriesWrapper and save a list of Category with an
 * optional monthDiff, each returning a NetworkResult that carries either data or a
 * BaseNetworkError.
 */
package com.torletor.platform.loyalty.datasources

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.categories.entities.CategoriesWrapper
import com.torletor.platform.loyalty.categories.entities.Category
import com.torletor.platform.netcliententity.NetworkResult

interface CategoriesDataSource {

    suspend fun getCategories(): NetworkResult<CategoriesWrapper, BaseNetworkError>

    suspend fun saveCategories(
        categories: List<Category>,
        monthDiff: Int?
    ): NetworkResult<Unit, BaseNetworkError>
}
