/*
 * Sends one fake-door request for a single item to the catalog API on the io dispatcher.
 * sendFakeDoor wraps the call in networkCall together with the logger, and then drops the result,
 * so the caller sees only completion or a thrown exception.
 */
package com.torletor.platform.goods.availability.fakedoor

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.FakeDoorRepository
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogItemsFavoritesAddRequest

internal class GoodsFakeDoorRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val catalogApi: CatalogApi,
    private val logger: LentaLogger,
) : FakeDoorRepository {

    override suspend fun sendFakeDoor(goodsId: String) {
        withContext(dispatchers.io) {
            // goodsId must be a decimal string that fits in an Int. For example, "123" becomes
            // itemId 123, but "abc" or "3000000000" makes toInt throw NumberFormatException before
            // any request is built.
            networkCall(
                apiCall = {
                    catalogApi.catalogItemsFd(
                        catalogItemsFavoritesAddRequest =
                        CatalogItemsFavoritesAddRequest(
                            itemId = goodsId.toInt()
                        ),
                        ApiOptions("SE")
                    )
                },
                { it },
                logger,
                null,
            )
        }
    }
}
