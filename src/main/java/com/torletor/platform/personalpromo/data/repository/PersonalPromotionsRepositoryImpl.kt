/*
 * Wraps the remote personal-promotions source with an authorization check and a local store. Loads
 * skip the network for unauthorized users. Successful loads are written into the store before
 * being returned. Activations update the store only when the server reports success.
 */
package com.torletor.platform.personalpromo.data.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.PersonalPromotionActivation
import com.torletor.platform.personalpromo.PersonalPromotionActivationResult
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import java.util.UUID

internal class PersonalPromotionsRepositoryImpl(
    private val remoteDataSource: PersonalPromotionsRemoteDataSource,
    private val store: PersonalPromotionsStore,
    private val authStatusDataSource: AuthStatusDataSource
) : PersonalPromotionsRepository {

    override suspend fun activatePromo(
        activation: PersonalPromotionActivation
    ): NetworkResult<PersonalPromotionActivationResult, BaseNetworkError> {
        val result = remoteDataSource.activatePromo(activation)
        // A Success whose payload has success false leaves the store untouched, but the result is
        // still returned as is so callers can tell a rejection from a network error.
        if (result is NetworkResult.Success && result.data.success) {
            store.markActivated(result.data.promoId)
        }
        return result
    }

    override suspend fun clearCache() {
        store.clear()
    }

    override suspend fun load(type: PersonalPromoRequestType): NetworkResult<List<PersonalPromotion>, BaseNetworkError> {
        // Unauthorized users get an empty list without a network request
        if (!authStatusDataSource.isAuthorized()) {
            // A random traceId is made here because there is no server response to supply one.
            return NetworkResult.Success(emptyList(), traceId = UUID.randomUUID().toString())
        }
        return when (val result = remoteDataSource.load(type)) {
            is NetworkResult.Success -> {
                // Only successful loads reach the store, passed with their request type. Errors
                // pass through and leave cached promotions as they were.
                store.applyResponse(
                    type = type,
                    promotions = result.data
                )
                result
            }
            is NetworkResult.Error -> result
        }
    }
}
