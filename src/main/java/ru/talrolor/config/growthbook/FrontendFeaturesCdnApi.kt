/*
 * Retrofit endpoint that GETs a caller-supplied full URL and returns the raw, unparsed body,
 * attaching ApiOptions as a request tag.
 */
package ru.talrolor.config.growthbook

import okhttp3.ResponseBody
import org.openapitools.client.infrastructure.ApiOptions
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Tag
import retrofit2.http.Url

interface FrontendFeaturesCdnApi {
    @GET
    suspend fun getFrontendFeaturesCdnRaw(
        @Url url: String,
        @Tag apiOptions: ApiOptions
    ): Response<ResponseBody>
}
