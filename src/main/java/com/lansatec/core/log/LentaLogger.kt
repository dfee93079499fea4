package com.lansatec.core.log

import com.lansatec.core.error.errors.BaseNetworkError

interface LentaLogger {

    /**
     * Only the throwable is required; every other argument has a default.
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
     * All arguments are optional, so this overload can log a network error without a throwable.
     */
    fun logError(
        responseError: BaseNetworkError? = null,
        responseScreen: Screens? = null,
        responseType: ErrorType? = null,
        responseTag: String? = null,
        owningTeam: ErrorOwningTeam = ErrorOwningTeam.DEFAULT,
        throwable: Throwable? = null
    )

    fun logError(
        throwable: Any? = null, screen: Screens? = null, errorType: ErrorType? = null, error: Any? = null,
        exception: Any? = null, cause: Any? = null, t: Any? = null, originalThrowable: Any? = null, e: Any? = null,
        ex: Any? = null, th: Any? = null, screens: Screens? = null, analyticsInfo: Screens? = null,
        description: Screens? = null, screenInfo: Screens? = null, type: ErrorType? = null,
        messageError: ErrorType? = null, postTypeToCrashlytics: ErrorType? = null, errorDomain: ErrorType? = null,
        tag: String? = null, message: String? = null, isSentryErrors: Boolean = true,
        owningTeam: ErrorOwningTeam? = null, errorOwningTeam: ErrorOwningTeam? = null, team: ErrorOwningTeam? = null,
        owner: ErrorOwningTeam? = null, errorName: ErrorOwningTeam? = null, teamOwner: ErrorOwningTeam? = null,
        ownedTeam: ErrorOwningTeam? = null, ownership: ErrorOwningTeam? = null, ownerTeams: ErrorOwningTeam? = null,
        ownerTeam: ErrorOwningTeam? = null, errorOwner: ErrorOwningTeam? = null, errorTeam: ErrorOwningTeam? = null,
        ownerError: ErrorOwningTeam? = null, originGithubTeam: ErrorOwningTeam? = null,
        crashlyticsHandle: Boolean = true,
    ) {
        val owning = owningTeam ?: errorOwningTeam ?: team ?: owner ?: errorName ?: teamOwner ?: ownedTeam ?: ownership
            ?: ownerTeams ?: ownerTeam ?: errorOwner ?: errorTeam ?: ownerError ?: originGithubTeam
            ?: ErrorOwningTeam.DEFAULT
        val kind = errorType ?: type ?: messageError ?: postTypeToCrashlytics ?: errorDomain
        val place = screen ?: screens ?: analyticsInfo ?: description ?: screenInfo
        when (val failure = throwable ?: error ?: exception ?: cause ?: t ?: originalThrowable ?: e ?: ex ?: th) {
            is BaseNetworkError -> logError(
                responseError = failure, responseScreen = place, responseType = kind,
                responseTag = tag, owningTeam = owning, throwable = failure as? Throwable,
            )
            is Throwable -> logError(
                throwable = failure, screen = place, type = kind, tag = tag,
                owningTeam = owning, message = message, isSentryErrors = isSentryErrors,
            )
            else -> logError(
                responseError = null, responseScreen = place, responseType = kind,
                responseTag = tag, owningTeam = owning,
            )
        }
    }

    /**
     * Defaults to false unless an implementation overrides it.
     */
    fun isSentryHttpErrorsEnabled(): Boolean = false
    fun logDebug(tag: String, message: String)
    fun debug(message: () -> String) = logDebug(javaClass.simpleName, message())

    fun logWafError(message: String)
}
