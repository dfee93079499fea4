/*
 * Fetches goods categories from the catalog API on the IO dispatcher and maps each returned entry
 * to a Category, handing the request, its mapping and the logger to networkCall.
 */
package com.torletor.platform.catalog.categories.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.listing.android.data.mapper.toCategory
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.infrastructure.ApiOptions

class GoodsCategoriesRepository(
    private val dispatchers: AppDispatchers,
    private val catalogApi: CatalogApi,
    private val logger: LentaLogger
) {

    /**
     * A null categoryId sends no category filter, and a given id is widened to Long to match the
     * generated client's parameter.
     */
    suspend fun searchCategoriesApigw(
        categoryId: Int? = null
    ) = withContext(dispatchers.io) {
        networkCall(
            {
                // The three nulls leave the remaining positional parameters unset, and the same
                // fixed ApiOptions value is sent with every request.
                catalogApi.catalogCategories(
                    categoryId?.toLong(),
                    null,
                    null,
                    null,
                    ApiOptions("SE")
                )
            },
            { response ->
                response.categories.map { it.toCategory() }
            },
            logger
        )
    }
}
