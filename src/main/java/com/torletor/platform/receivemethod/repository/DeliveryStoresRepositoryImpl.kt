/*
 * Fetches delivery store ids from the UsersApi on the IO dispatcher, sending a fixed zone type in
 * ApiOptions. networkCall receives the request, a mapper that turns each returned store id into an
 * Int, the logger and null.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.infrastructure.ApiOptions

class DeliveryStoresRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val usersApi: UsersApi,
    private val logger: LentaLogger
) : DeliveryStoresRepository {

    override suspend fun getDeliveryStoreIds(): NetworkResult<List<Int>, BaseNetworkError> =
        withContext(dispatchers.io) {
            networkCall(
                {
                    usersApi.usersDeliveryStores(
                        ApiOptions(CORE_ZONE_TYPE)
                    )
                },
                { response -> response.storeIds.map { it.toInt() } },
                logger,
                null
            )
        }

    private companion object {
        /**
         * Zone type sent with every delivery-stores request made by this repository.
         */
        const val CORE_ZONE_TYPE = "CL"
    }
}
