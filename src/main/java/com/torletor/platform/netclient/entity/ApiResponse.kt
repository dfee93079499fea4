/*
 * Maps a Retrofit Response onto a sealed hierarchy of empty, success and error results, each
 * tagged with the trace_id header. Error bodies are decoded with the shared lenient json instance
 * into ApiErrorModel, with fallbacks when decoding fails. Every class here is internal and
 * deprecated in favour of the wrapper package's ApiResponse.
 */
package com.torletor.platform.netclient.entity

import com.torletor.platform.netclient.wrapper.ApiErrorModel
import kotlinx.serialization.json.JsonObject
import retrofit2.Response

/**
 * Common class used by API responses.
 *
 */
@Deprecated(
    message = "wrapper.ApiResponse has been deprecated",
    ReplaceWith(
        expression = "ApiResponse",
        imports = ["com.torletor.platform.netclient.wrapper.ApiResponse"]
    )
)
/**
 * Sealed, so a when over the result can be exhaustive; traceId is open so the data-class
 * subclasses can override it as a constructor property.
 */
internal sealed class ApiResponse<T>(open val traceId: String) {
    companion object {
        private const val SERVER_RESPONSE_CODE_204: Int = 204
        private const val DATE_HEADER_NAME = "Date"
        private const val LINK_HEADER_NAME = "link"
        private const val SERVER_RESPONSE_CODE_403 = 403
        private const val SERVER_RESPONSE_CODE_401 = 401

        /**
         * Chooses the variant from OkHttp's 2xx flag first, then from the body and status code.
         */
        @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
        @Deprecated("wrapper.ApiResponse has been deprecated")
        fun create(response: Response<*>): ApiResponse<*> {
            val rawResponse = response.raw()
            // A missing trace_id header yields an empty string instead of null.
            val traceId: String = rawResponse.headers["trace_id"] ?: ""
            return if (rawResponse.isSuccessful) {
                val body = response.body()
                // A 204 counts as empty even if a converter produced a body.
                if (body == null || rawResponse.code == SERVER_RESPONSE_CODE_204) {
                    ApiEmptyResponse(traceId)
                } else {
                    // The Date header becomes epoch milliseconds, or null when it is absent or
                    // unparseable; the raw link header is parsed by ApiSuccessResponse.
                    ApiSuccessResponse(
                        body = body,
                        linkHeader = rawResponse.headers[LINK_HEADER_NAME],
                        responseTimestamp = rawResponse
                            .headers
                            .getDate(DATE_HEADER_NAME)
                            ?.time,
                        traceId = traceId
                    )
                }
            } else {
                // Reading the error body consumes it, so it is read once here and reused below.
                val errorMsg = response.errorBody()?.string()
                val responseCode = rawResponse.code
                // An empty or missing error body falls back to the HTTP reason phrase, which then
                // goes through the same JSON decoding.
                val errorBody = if (errorMsg.isNullOrEmpty()) {
                    rawResponse.message
                } else {
                    errorMsg
                }
                ApiErrorResponse<Any>(
                    errorModel = try {
                        // A decoded model keeps its own fields but always takes the real status
                        // code as httpCode.
                        json.decodeFromString<ApiErrorModel>(errorBody).copy(httpCode = responseCode)
                    } catch (e: Throwable) {
                        // For 401 and 403, the result depends on whether the body decodes as
                        // a JSON object: errorCode 9999 if it does, serverErrorCode 9998 if not.
                        if (responseCode == SERVER_RESPONSE_CODE_401 || responseCode == SERVER_RESPONSE_CODE_403) {
                            try {
                                json.decodeFromString<JsonObject>(errorBody ?: "")
                                ApiErrorModel(errorCode = ApiErrorModel.DEFAULT_ERROR_RESPONSE_CODE, httpCode = responseCode)
                            } catch (e: Throwable) {
                                ApiErrorModel(serverErrorCode = ApiErrorModel.WAF_BAN_ERROR_RESPONSE_CODE, httpCode = responseCode)
                            }
                        } else {
                            // Covers any other status with an undecodable body, for example a 500
                            // returning an HTML page: the status goes into both serverErrorCode
                            // and httpCode.
                            ApiErrorModel(errorCode = ApiErrorModel.DEFAULT_ERROR_RESPONSE_CODE, serverErrorCode = responseCode, httpCode = responseCode)
                        }
                    }.apply {
                        // Runs on every branch: an empty errorCode is filled from serverErrorCode,
                        // so serverErrorCode 503 gives errorCode "503".
                        if (errorCode.isEmpty()) {
                            this.errorCode = serverErrorCode.toString()
                        }
                    },
                    traceId = traceId
                )
            }
        }
    }

}
