/*
 * Classifies TMS interval-search failures: it tells whether a server code means no resources,
 * whether to retry, and what snackbar text to show. Every code check reads ServerException.error,
 * so any other throwable yields false or null.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.ServerException
import java.net.SocketTimeoutException

/**
 * These codes block a retry even for timeouts or 5xx errors, because the no-retry check runs
 * first.
 */
private val TMS_INTERVAL_SEARCH_NO_RETRY_CODES = setOf(0, 1, 3, 39003)
private val HTTP_RETRYABLE_RANGE = 500..599

internal fun Throwable.isTmsIntervalSearchCode3(): Boolean {
    val e = (this as? ServerException)?.error ?: return false
    return e.code == 3
}

/**
 * Only the throwable decides the result; the receiver is unused, and a null throwable gives false.
 */
internal fun BaseNetworkError.isTmsIntervalSearchNoResourcesError(throwable: Throwable?): Boolean =
    throwable?.isTmsIntervalSearchCode3() == true

internal val Throwable.isTmsIntervalSearchNoRetryError: Boolean
    get() {
        val code = (this as? ServerException)?.error?.code ?: return false
        return code in TMS_INTERVAL_SEARCH_NO_RETRY_CODES
    }

/**
 * Checks run in this order: no-retry code, then SocketTimeoutException, then the receiver. For
 * example, an ApiErrorNew with httpCode 503 whose throwable carries server code 3 returns false.
 */
internal fun BaseNetworkError?.isTmsIntervalSearchRetryableError(
    throwable: Throwable
): Boolean {
    if (throwable.isTmsIntervalSearchNoRetryError) return false

    if (throwable is SocketTimeoutException) return true

    when (this) {
        is InternetError -> return this == InternetError.SOCKET_TIMEOUT
        is ApiErrorNew -> {
            if (httpCode in HTTP_RETRYABLE_RANGE || errorType == ApiErrorNew.ErrorType.INTERNAL) {
                return true
            }
        }
        null -> Unit
    }
    return false
}

/**
 * A non-blank message wins over description; if both are blank or null, the result is null.
 */
internal fun Throwable.tmsIntervalSearchSnackbarMessage(): String? {
    val error = (this as? ServerException)?.error ?: return null
    return error.message?.takeIf { it.isNotBlank() }
        ?: error.description?.takeIf { it.isNotBlank() }
}
