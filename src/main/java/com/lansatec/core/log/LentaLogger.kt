/*
 * Logging contract for errors, warnings, debug and WAF messages; only isSentryHttpErrorsEnabled
 * has a default body.
 */
package com.lansatec.core.log

import com.lansatec.core.error.errors.BaseNetworkError

interface LentaLogger {

    /**
     * Only throwable is required; owningTeam defaults to DEFAULT and isSentryErrors to true.
     */
    fun logError(
        throwable: Throwable,
        screen: Screens? = null,
        type: ErrorType? = null,
        tag: String? = null,
        owningTeam: ErrorOwningTeam = ErrorOwningTeam.DEFAULT,
        message: String? = null,
        isSentryErrors: Boolean = true,
        isHttpError: Boolean = false,
    )

    fun logWarning(tag: String, message: String, t: Throwable?)

    /**
     * Every argument has a default here, so this overload is also what a call with no arguments
     * resolves to.
     */
    fun logError(
        responseError: BaseNetworkError? = null,
        responseScreen: Screens? = null,
        responseType: ErrorType? = null,
        responseTag: String? = null,
        owningTeam: ErrorOwningTeam = ErrorOwningTeam.DEFAULT,
        throwable: Throwable? = null
    )

    /**
     * Returns false unless an implementation overrides it.
     */
    fun isSentryHttpErrorsEnabled(): Boolean = false
    fun logDebug(tag: String, message: String)

    fun logWafError(message: String)
}
