/*
 * Builds one combos request: each batch item becomes an entry with its combo id and goods ids, and
 * limit and offset pass through unchanged.
 */
package com.torletor.platform.goods.android.repository

import retrofit2.Response
import com.torletor.platform.goods.entity.ComboBatchItem
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogComboRequest
import org.openapitools.client.models.CatalogCombosRequest
import org.openapitools.client.models.CatalogCombosResponse

internal suspend fun requestCombosBatch(
    repository: GoodsRepositoryImpl,
    combos: ArrayList<ComboBatchItem>,
    limit: Int,
    offset: Int,
): Response<CatalogCombosResponse> {
    val catalogApi: CatalogApi = repository.catalogApi
    // Entries keep the input order; an empty list still produces a request body with no combos.
    val body = CatalogCombosRequest(
        combos.map { CatalogComboRequest(it.comboId, it.goodsIds) },
        limit,
        offset,
    )
    return catalogApi.catalogCombos(
        body,
        ApiOptions("MI"),
    )
}
