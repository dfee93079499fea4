package com.torletor.platform.netclient.mappers

import com.lansatec.core.error.errors.TraceIdException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netclient.entity.ApiErrorResponse
import com.torletor.platform.netclient.entity.ApiResponse
import com.torletor.platform.netclient.entity.ApiSuccessResponse
import com.torletor.platform.netclient.wrapper.toDomain
import com.torletor.platform.netcliententity.RequestResult
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every failure, including ones thrown by call or mapBody, ends as RequestResult.Error; only
 * cancellation is rethrown.
 */
@Deprecated("")
suspend fun <T : Any, D> networkCall(
    call: suspend () -> Response<T>,
    operation: String,
    mapBody: suspend (T) -> D,
    logger: LentaLogger
): RequestResult<D> {
    return try {
        val response = ApiResponse.create(call())
        when (response) {
            is ApiSuccessResponse<*> -> RequestResult.Success(mapBody(response.body as T), response.traceId)
            is ApiErrorResponse<*> -> RequestResult.ServerError(response.errorModel.toDomain(), response.traceId)
            else -> throw TraceIdException(response.traceId, "Unknown response: $response")
        }
    } catch (error: Throwable) {
        // Rethrown so that coroutine cancellation still propagates instead of being reported as a
        // failed request.
        if (error is CancellationException) throw error
        // This wrapper names the operation and is only logged, while the returned Error keeps the
        // original throwable.
        val exception =
            RuntimeException(
                "Error occurred while executing $operation",
                error
            )
        // Only a TraceIdException supplies a trace id, such as the one thrown above for an unknown
        // response.
        val traceId = if (error is TraceIdException) {
            error.traceId ?: ""
        } else {
            ""
        }
        logger.logError(exception)
        RequestResult.Error(error, traceId)
    }
}
