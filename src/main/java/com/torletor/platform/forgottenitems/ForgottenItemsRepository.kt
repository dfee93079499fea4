/*
 * Fetches recommendations for the given context SKUs starting at an offset, returning either the
 * page or a network error.
 */
package com.torletor.platform.forgottenitems

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult

interface ForgottenItemsRepository {
    suspend fun loadRecommendations(
        contextItemSkuIds: List<String>,
        offset: Int,
    ): NetworkResult<ForgottenItemsRecommendations, BaseNetworkError>
}
