/*
 * Declares the Retrofit GET for FAQ search at faq/search; pageId and faqUrl are both optional and
 * are left out of the URL when null.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.FaqSearchResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface ArticlesApi {

    @GET("faq/search")
    suspend fun getFaqSearch(@Query("pageId") pageId: Int?, @Query("faqUrl") faqUrl: String?, @Tag apiOptions: ApiOptions): Response<FaqSearchResponse>

}
