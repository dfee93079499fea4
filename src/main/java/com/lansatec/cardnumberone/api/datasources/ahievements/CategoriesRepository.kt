/*
 * Declares suspending calls that load categories offered for choosing and send back activated ids
 * with an optional switch id, each returning a network result.
 */
package com.lansatec.cardnumberone.api.datasources.ahievements

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.achievements.CategoriesForChoose
import com.torletor.platform.netcliententity.NetworkResult

interface CategoriesRepository {
    suspend fun getCategories(): NetworkResult<CategoriesForChoose, BaseNetworkError>
    suspend fun sendCategories(
        activatedIds: List<String>,
        switchId: Int?
    ): NetworkResult<Unit, BaseNetworkError>
}
