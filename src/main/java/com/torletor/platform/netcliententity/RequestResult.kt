/*
 * Older result type that tags each request outcome with a non-null traceId, distinguishing an API
 * error from a thrown exception.
 */
package com.torletor.platform.netcliententity

@Deprecated("Use {com.lansatec.core.network.NetworkResult} instead")
sealed class RequestResult<out T> {
    @Deprecated("Use {com.lansatec.core.network.NetworkResult.Success} instead")
    data class Success<T>(
        val content: T,
        val traceId: String,
    ) : RequestResult<T>()

    @Deprecated("Use {com.lansatec.core.network.NetworkResult.Error} instead")
    data class ServerError<T>(
        val apiError: ApiError,
        private val data: T?,
        val traceId: String,
    ) : RequestResult<T>() {

        /**
         * Builds a ServerError with null data. The private data still takes part in the data class
         * equals, hashCode and toString.
         */
        constructor(
            apiError: ApiError,
            traceId: String,
        ) : this(apiError, null, traceId)
    }

    @Deprecated("Use {com.lansatec.core.network.NetworkResult.Error} instead")
    data class Error<T>(
        val throwable: Throwable,
        val traceId: String,
    ) : RequestResult<T>()
}
