/*
 * Implements the promocode lookup by calling the users promocodes API on the IO dispatcher and
 * keeping only the promo id from the response.
 */
package com.torletor.platform.inappupdate.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.inappupdate.UpdateApplicationType
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.UsersPromocodesApi
import org.openapitools.client.infrastructure.ApiOptions

internal class UpdateApplicationPromocodeRepositoryImpl(
    private val api: UsersPromocodesApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
) : UpdateApplicationPromocodeRepository {

    /**
     * Runs the request on dispatchers.io, and the value returned by networkCall becomes this
     * method's result.
     */
    override suspend fun generate(type: UpdateApplicationType) = withContext(dispatchers.io) {
        networkCall(
            apiCall = {
                val promocodeType = when (type) {
                    UpdateApplicationType.Soft -> UsersPromocodesApi.TypeGetUserPromocode.SOFT_UPDATE
                    UpdateApplicationType.Hard -> UsersPromocodesApi.TypeGetUserPromocode.HARD_UPDATE
                }
                api.getUserPromocode(promocodeType, ApiOptions("CL"))
            },
            convert = { it.promoId },
            logger = logger,
            null,
        )
    }
}
