/*
 * Declares a single parameterless GET to frontend/features that returns
 * GetFrontendFeaturesResponse and is tagged with the caller's ApiOptions.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GetFrontendFeaturesResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Tag

interface InfrastructureApi {

    @GET("frontend/features")
    suspend fun getFrontendFeatures(@Tag apiOptions: ApiOptions): Response<GetFrontendFeaturesResponse>

}
