/*
 * Requests the helpdesk webview address from the API on the default dispatcher and wraps the
 * response reference in HdeModel.
 */
package com.torletor.platform.hde.hde.data

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.HelpdeskApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.WebviewResponse

internal class HdeRepository(
    private val dispatchers: AppDispatchers,
    private val helpdeskApi: HelpdeskApi,
    private val logger: LentaLogger,
) {
    suspend fun helpdeskEddy() = withContext(dispatchers.default) {
        // The team name is fixed to "CL" for every request, and the response reference is copied
        // into the model url.
        networkCall(
            apiCall = { helpdeskApi.helpdeskWebview(apiOptions = ApiOptions(teamName = "CL")) },
            convert = { response: WebviewResponse -> HdeModel(url = response.reference) },
            logger = logger
        )
    }
}
