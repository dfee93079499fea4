/*
 * Failed response holding the ApiErrorModel and the trace id. ApiResponse.create builds it for
 * every non-2xx response, and data-class equality covers both fields.
 */
package com.torletor.platform.netclient.entity

import com.torletor.platform.netclient.wrapper.ApiErrorModel

@Deprecated(
    message = "wrapper.ApiResponse has been deprecated",
    ReplaceWith(
        expression = "ApiResponse",
        imports = ["com.torletor.platform.netclient.wrapper.ApiResponse"]
    )
)
internal data class ApiErrorResponse<T>(val errorModel: ApiErrorModel, override val traceId: String) : ApiResponse<T>(traceId)
