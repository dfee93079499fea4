package com.torletor.platform.netclient.wrapper

import com.torletor.platform.netcliententity.ApiError

/**
 * Maps the error model to the domain [ApiError].
 */
@Deprecated("Deprecated")
internal fun ApiErrorModel.toDomain() = ApiError(
    error = error,
    errorDescription = errorDescription,
    errorCode = errorCode,
    httpErrorCode = httpErrorCode,
    message = message,
    updateMessage = updateMessage,
    updateUrl = updateUrl,
    nextTryAllowedAt = nextTryAllowedAt,
    serverErrorCode = serverErrorCode,
    isSuccessful = isSuccessful,
    errorMessage = errorMessage,
    errorType = errorType,
    className = className
)
