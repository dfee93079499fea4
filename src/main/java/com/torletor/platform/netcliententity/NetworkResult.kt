package com.torletor.platform.netcliententity

import com.lansatec.core.error.errors.BaseError

/**
 * Represents the result of a network request, encapsulating either a success with data,
 * a failure with an error, and optionally, some partial data even in case of an error.
 *
 * @param D The type of the data expected in a successful response or in an error response.
 * @param E The type of the error expected, must extend [BaseError].
 */
public sealed interface NetworkResult<D, E : BaseError> {

    /**
     * Represents a successful network response.
     *
     * @param D The type of the data in the successful response.
     * @property data The data of the successful response. Can be `null`.
     * @property traceId An identifier for tracing the request.
     */
    public data class Success<D, E : BaseError>(
        val data: D,
        val traceId: String?,
    ) : NetworkResult<D, E>

    /**
     * Represents a failed network response, including an error and optionally partial data.
     *
     * @param D The type of the data in case the response includes partial data despite the error.
     * @param E The type of the error.
     * @property data Optional partial data that may be included in the response despite the error.
     * @property error The error object describing what went wrong.
     * @property originalThrowable The original [Throwable] exception that caused the error, if any.
     * @property traceId An identifier for tracing the request.
     */
    public data class Error<D, E : BaseError>(
        val data: D?,
        val error: E,
        val originalThrowable: Throwable? = null,
        val traceId: String?,
    ) : NetworkResult<D, E> {
        /**
         * Auxiliary constructor to create an [Error] instance with no associated data but with an error and optional throwable.
         *
         * @param error The error object.
         * @param originalThrowable Optional original [Throwable].
         * @param traceId An identifier for tracing the request.
         */
        public constructor(
            error: E,
            originalThrowable: Throwable? = null,
            traceId: String? = null,
        ) : this(
            null,
            error,
            originalThrowable,
            traceId,
        )
    }
}
