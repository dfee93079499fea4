/*
 * Successful response with no usable body, carrying only the trace id; ApiResponse.create returns
 * it for a null body or a 204.
 */
package com.torletor.platform.netclient.entity

@Deprecated(
    message = "wrapper.ApiResponse has been deprecated",
    ReplaceWith(
        expression = "ApiResponse",
        imports = ["com.torletor.platform.netclient.wrapper.ApiResponse"]
    )
)
internal class ApiEmptyResponse<T>(traceId: String) : ApiResponse<T>(traceId)
