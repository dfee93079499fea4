/*
 * Pairs an error model with a body of type T and the trace id. ApiResponse.create never produces
 * this variant, and data-class equality and hashing cover all three fields.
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
internal data class ApiErrorWithCacheResponse<T>(val errorModel: ApiErrorModel, val body: T, override val traceId: String) : ApiResponse<T>(traceId)
