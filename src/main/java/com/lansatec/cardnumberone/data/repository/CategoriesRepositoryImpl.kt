/*
 * Fetches the user's loyalty categories from UsersLoyaltyApi and submits the user's choice back.
 * Each method builds a suspend lambda for the API call and a converter for the success body, then
 * hands both with the logger to networkCall. networkCall returns a NetworkResult that carries
 * either the converted value or a BaseNetworkError. Both calls pass the same ApiOptions value.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.ahievements.CategoriesRepository
import com.lansatec.cardnumberone.data.mapper.toDomain
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.cardnumberone.achievements.CategoriesForChoose
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.LoyaltyCategoriesResponse
import org.openapitools.client.models.LoyaltySetCategoriesRequest
import org.openapitools.client.models.SubmitUserLoyaltyCategories200Response

class CategoriesRepositoryImpl(
    private val usersLoyaltyApi: UsersLoyaltyApi,
    private val logger: LentaLogger
) : CategoriesRepository {
    override suspend fun getCategories(): NetworkResult<CategoriesForChoose, BaseNetworkError> {
        // The API call is wrapped rather than run here, so it runs only when networkCall invokes
        // apiCall.
        val request = suspend {
            usersLoyaltyApi.getUserLoyaltyCategories(
                ApiOptions("LOY")
            )
        }

        // Categories with an empty id are dropped from every list
        val success: suspend (LoyaltyCategoriesResponse) -> CategoriesForChoose = { response ->
            val categories = CategoriesForChoose(
                yearNumber = response.year,
                monthNumber = response.month,
                monthName = response.monthName,
                availableCategories = response.availableCategories.filter { it.id.isNotEmpty() }
                    .map { it.toDomain() },
                previousCategories = response.previousCategories.filter { it.id.isNotEmpty() }
                    .map { it.toDomain() },
                selectedCategories = response.selectedCategories.filter { it.id.isNotEmpty() }
                    .map { it.toDomain() },
                popularCategories = response.popularCategories.filter { it.id.isNotEmpty() }
                    .map { it.toDomain() }
            )
            categories
        }
        // The converter runs only on a successful body. For example, available categories with ids
        // "", "7" and "9" leave two domain entries, for "7" and "9".
        return networkCall(
            apiCall = { request() },
            convert = success,
            logger = logger,
            null
        )
    }

    /**
     * Sends the activated category ids and an optional switchId. A null switchId is passed through
     * to the request unchanged.
     */
    override suspend fun sendCategories(
        activatedIds: List<String>,
        switchId: Int?
    ): NetworkResult<Unit, BaseNetworkError> {
        // The request is built once, outside the lambda, so every invocation of apiCall sends this
        // same object.
        val setCategoriesRequest = LoyaltySetCategoriesRequest(activatedIds, switchId)
        val request = suspend {
            usersLoyaltyApi.submitUserLoyaltyCategories(
                setCategoriesRequest,
                ApiOptions("LOY")
            )
        }
        // The response body is ignored, and success carries only Unit, so callers learn only
        // whether the call succeeded or failed.
        val success: suspend (SubmitUserLoyaltyCategories200Response) -> Unit = { }
        return networkCall(
            apiCall = { request() },
            convert = success,
            logger = logger,
            null
        )
    }
}
