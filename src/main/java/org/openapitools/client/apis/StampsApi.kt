/*
 * Fetches the stamp promotions list with a single GET that takes no query or body, only the
 * ApiOptions request tag. It returns the raw Response wrapping StampsPromotionsResponse.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.StampsPromotionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Tag

@JvmSuppressWildcards
interface StampsApi {

    /**
     * Получение списка промоакций для акционных марок
     * @return [Response]<[StampsPromotionsResponse]>
     */
    @GET("stamps/promotions")
    suspend fun getStampsPromotions(@Tag apiOptions: ApiOptions): Response<StampsPromotionsResponse>

}
