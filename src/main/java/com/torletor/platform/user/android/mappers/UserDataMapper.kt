/*
 * Converts a shared-module UserDataResult into the Android NetworkResult type and logs failures.
 * On success the caller's transform runs, and any exception it throws becomes a serialization
 * error. On failure the error is first unwound through its authorization refresh chain, and the
 * category of the deepest error picks a BaseNetworkError, using the backend error body for HTTP
 * and authorization failures. A second pass over the same failure works out which throwable to
 * log, and that throwable can differ from the one stored in the result. The top-level overload
 * only reorders arguments.
 */
package com.torletor.platform.user.android.mappers

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.ApiHttpException
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.WafBanException
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.user.data.api.kmp.UserDataErrorCategory
import com.torletor.kmp.user.data.api.kmp.UserDataError
import com.torletor.kmp.user.data.api.kmp.UserDataResult
import com.torletor.platform.netclient.mappers.toDomain
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.ApiErrorModelDto
import com.torletor.platform.netclient.wrapper.DataDto
import com.torletor.platform.netcliententity.NetworkResult
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException

/**
 * Parses and prints calendar dates such as 1990-05-17.
 */
internal val USER_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * Follows the refresh causes of authorization errors down to the error that started the chain.
 */
private fun UserDataError.deepestChainError(): UserDataError {
    var current = this
    // The loop stops at the first error that is not an authorization error, or at an authorization
    // error that has no refreshCause. For example, an AUTHORIZATION error whose refreshCause is a
    // TIMEOUT error yields the TIMEOUT error.
    while (current.category == UserDataErrorCategory.AUTHORIZATION) {
        current = current.refreshCause ?: break
    }
    return current
}

/**
 * logError is forwarded to the logger as its isSentryErrors flag; the result is returned unchanged
 * after logging.
 */
internal fun <T, R : Any> UserDataResult<T>.toNativeResult(
    logger: LentaLogger,
    logError: Boolean,
    transform: (T) -> R
): NetworkResult<R, BaseNetworkError> {

    val nativeResult: NetworkResult<R, BaseNetworkError> = when (this) {
        is UserDataResult.Success -> {
            try {
                NetworkResult.Success(transform(value), traceId)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Exception) {
                // A transform failure carries the thrown exception but no traceId.
                NetworkResult.Error(InternetError.SERIALIZATION, throwable)
            }
        }

        is UserDataResult.Failure -> {
            // The category and cause come from the deepest chained error, while the traceId on the
            // resulting Error is taken from the top-level error.
            val userDataError = error.deepestChainError()
            val original = userDataError.cause
            val err: BaseNetworkError = when (userDataError.category) {
                UserDataErrorCategory.HTTP, UserDataErrorCategory.AUTHORIZATION -> {
                    val backend = userDataError.backend
                    val code = backend?.code
                    val message = backend?.message
                    if (backend != null && code != null && message != null) {
                        ApiErrorModelDto(
                            code = code,
                            message = message,
                            description = backend.description,
                            nextTryAllowedAt = backend.nextTryAllowedAt,
                            errorClass = backend.errorClass,
                            data = backend.data?.let { d ->
                                DataDto(conditions = d.conditions)
                            }
                        ).toDomain(userDataError.httpStatus ?: 0)
                    } else {
                        InternetError.SERIALIZATION
                    }
                }
                UserDataErrorCategory.WAF -> InternetError.WAF_BAN
                UserDataErrorCategory.CANCELLED -> InternetError.OTHER
                UserDataErrorCategory.INVALID_RESPONSE -> InternetError.SERIALIZATION
                UserDataErrorCategory.UNKNOWN -> {
                    original?.toInternetError() ?: InternetError.OTHER
                }
                UserDataErrorCategory.NO_CONNECTION -> {
                    original?.toInternetError() ?: InternetError.OTHER
                }
                UserDataErrorCategory.TIMEOUT -> {
                    // The fallback for UNKNOWN and NO_CONNECTION is OTHER, but for TIMEOUT it is
                    // SOCKET_TIMEOUT when the cause cannot be mapped.
                    original?.toInternetError() ?: InternetError.SOCKET_TIMEOUT
                }
            }
            NetworkResult.Error(err, original, error.traceId)
        }
    }

    // The throwable to log is recomputed from the deepest error rather than read from the result.
    // For a failed transform, the exception stored in the Error is logged.
    if (nativeResult is NetworkResult.Error) {
        val originalThrowable: Throwable? = when (this) {
            is UserDataResult.Success -> nativeResult.originalThrowable
            is UserDataResult.Failure -> {
                val userDataError = error.deepestChainError()
                val second = nativeResult.error as BaseNetworkError
                val httpStatus = userDataError.httpStatus
                val orig = userDataError.cause
                when (userDataError.category) {
                    UserDataErrorCategory.HTTP, UserDataErrorCategory.AUTHORIZATION -> {
                        // When the domain error is an ApiErrorNew and a status is known, a new
                        // ApiHttpException wrapping it is logged instead of the raw cause.
                        if (second is ApiErrorNew && httpStatus != null) {
                            ApiHttpException(second)
                        } else orig
                    }
                    UserDataErrorCategory.WAF -> {
                        // For WAF with no cause, a WafBanException is logged only if an HTTP
                        // status exists; with neither a cause nor a status, nothing is logged.
                        if (orig == null) {
                            httpStatus?.let { WafBanException() }
                        } else orig
                    }
                    // Cancelled failures are never logged.
                    UserDataErrorCategory.CANCELLED -> null
                    UserDataErrorCategory.INVALID_RESPONSE -> orig
                    UserDataErrorCategory.UNKNOWN -> orig
                    UserDataErrorCategory.NO_CONNECTION -> orig
                    UserDataErrorCategory.TIMEOUT -> orig
                }
            }
        }
        // Logging is skipped whenever no throwable was derived.
        originalThrowable?.let { logger.logError(it, isSentryErrors = logError) }
    }
    return nativeResult
}

/**
 * isSentry5XXErrorsEnabled becomes the logError flag of the extension form.
 */
internal fun <T, R : Any> toNativeResult(
    isSentry5XXErrorsEnabled: Boolean,
    kmpResult: UserDataResult<T>,
    logger: LentaLogger,
    transform: (T) -> R
): NetworkResult<R, BaseNetworkError> = kmpResult.toNativeResult(logger, isSentry5XXErrorsEnabled, transform)
