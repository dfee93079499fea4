/*
 * Declares one Retrofit GET to users/bonuscards that fetches bonus cards and sends nothing except
 * the ApiOptions tag.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.BonusCardsResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Tag

interface BonusCardsApi {

    @GET("users/bonuscards")
    suspend fun getBonusCards(@Tag apiOptions: ApiOptions): Response<BonusCardsResponse>

}
