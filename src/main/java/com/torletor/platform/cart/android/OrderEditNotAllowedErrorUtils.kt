/*
 * Decides whether a network error means the order may no longer be edited. It matches numeric
 * codes against a fixed set and class names against case-insensitive substring markers. The
 * Throwable overload checks a ServerException's own error first, then falls back to the receiver's
 * fields.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException

/**
 * One set serves both HTTP statuses and API error codes, so a hit on either counts.
 */
private val ORDER_EDIT_NOT_ALLOWED_CODES = setOf(
    2043,
    3064,
    550
)

private val ORDER_EDIT_NOT_ALLOWED_CLASS_MARKERS = listOf(
    "order_exception_update_status_delivered",
    "Utkapi_Exception_AccessDenied",
    "OrderEditForbiddenException"
)

/**
 * A null class name yields false.
 */
private fun hasOrderEditNotAllowedClassMarker(className: String?): Boolean =
    className?.let { rawClassName ->
        ORDER_EDIT_NOT_ALLOWED_CLASS_MARKERS.any { marker ->
            rawClassName.contains(marker, ignoreCase = true)
        }
    } ?: false

/**
 * Whether the error says that the order may no longer be edited, judged by its HTTP code,
 * its error code or its error class.
 */
internal fun BaseNetworkError.isOrderEditNotAllowedError(): Boolean {
    if (this !is ApiErrorNew) return false

    // The code is a string, so a non-numeric one gives null and never matches; for example "3064"
    // parses to 3064 and matches.
    return httpCode in ORDER_EDIT_NOT_ALLOWED_CODES ||
        code.toIntOrNull() in ORDER_EDIT_NOT_ALLOWED_CODES ||
        hasOrderEditNotAllowedClassMarker(errorClass)
}

/**
 * Returns true early only when t's server error matches; any other throwable falls through to the
 * receiver's own check.
 */
internal fun BaseNetworkError.isOrderEditNotAllowedError(t: Throwable): Boolean {
    (t as? ServerException)?.error?.let { serverError ->
        if (
            serverError.code in ORDER_EDIT_NOT_ALLOWED_CODES ||
            hasOrderEditNotAllowedClassMarker(serverError.className)
        ) {
            return true
        }
    }

    return isOrderEditNotAllowedError()
}
