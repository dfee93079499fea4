/*
 * Pulls message and description text out of errors, preferring the server payload of
 * ServerException or ApiErrorNew, and falling back to generic text, an empty string or null.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException

fun Throwable.getDescription(): String =
    if (this is ServerException) error.description.toString() else "Unknown error description: $this"

fun Throwable.getMessage(): String =
    (if (this is ServerException) error.message else this.message) ?: ""

fun BaseNetworkError.getMessage(): String? = (this as? ApiErrorNew)?.message

fun BaseError.getDescription(): String? = (this as? ApiErrorNew)?.description
