/*
 * Declares a single GET to helpdesk/webview that returns a WebviewResponse and sends nothing but
 * the ApiOptions tag.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.WebviewResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Tag

interface HelpdeskApi {

    @GET("helpdesk/webview")
    suspend fun helpdeskWebview(@Tag apiOptions: ApiOptions): Response<WebviewResponse>

}
