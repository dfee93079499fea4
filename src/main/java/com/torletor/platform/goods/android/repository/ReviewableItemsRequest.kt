/*
 * Requests the catalog items that are available for review and passes a fixed ApiOptions value
 * with the call.
 */
package com.torletor.platform.goods.android.repository

import retrofit2.Response
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogReviewableItemsResponse

internal class ReviewableItemsRequest(
    private val catalogApi: CatalogApi
) {

    suspend operator fun invoke(): Response<CatalogReviewableItemsResponse> {
        // Every call sends the same ApiOptions value, which does not depend on any constructor
        // input.
        return catalogApi.catalogItemsReviewable(
            ApiOptions("SE")
        )
    }

}
