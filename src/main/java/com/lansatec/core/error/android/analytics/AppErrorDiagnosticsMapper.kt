/*
 * Classifies an error into an AppErrorDiagnosticsPayload holding a failure kind, code, description
 * and origin for analytics. The Throwable overload forwards BaseError values to the BaseError
 * overload and otherwise classifies plain exceptions by type. The BaseError overload dispatches on
 * ApiErrorNew, InternetError and PermissionError, with a catch-all for anything else. Null input
 * gives null, and errorTriggerMethod is copied unchanged into errorOrigin.
 */
package com.lansatec.core.error.android.analytics

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.PermissionError
import com.lansatec.core.error.invalidDataErrors
import com.lansatec.core.error.isNoInternetException
import com.lansatec.core.error.noInternetErrors
import com.lorsatro.domains.common.FailureKind
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import java.net.SocketTimeoutException

internal object AppErrorDiagnosticsMapper {

    fun from(
        error: Throwable?,
        errorTriggerMethod: String?
    ): AppErrorDiagnosticsPayload? {
        if (error == null) {
            return null
        }

        return when (error) {
            is BaseError -> from(error as BaseError, errorTriggerMethod)

            else -> {
                if (error.isNoInternetException()) {
                    // Class names become codes through snakeCase, so UnknownHostException gives
                    // unknown_host_exception.
                    AppErrorDiagnosticsPayload(
                        failureKind = FailureKind.NETWORK_UNREACHABLE,
                        errorCode = error::class.simpleName?.snakeCase(),
                        errorDescription = error.message,
                        errorOrigin = errorTriggerMethod
                    )
                } else if (error is SocketTimeoutException) {
                    // This is the same code that InternetError.SOCKET_TIMEOUT produces through
                    // name.lowercase(), so both paths report timeouts alike.
                    AppErrorDiagnosticsPayload(
                        failureKind = FailureKind.NETWORK_TIMEOUT,
                        errorCode = "socket_timeout",
                        errorDescription = error.message,
                        errorOrigin = errorTriggerMethod
                    )
                } else {
                    // Only this branch falls back to toString(), so an unrecognised exception
                    // always carries a description.
                    AppErrorDiagnosticsPayload(
                        failureKind = FailureKind.UNKNOWN,
                        errorCode = error::class.simpleName?.snakeCase(),
                        errorDescription = error.message ?: error.toString(),
                        errorOrigin = errorTriggerMethod
                    )
                }
            }
        }
    }

    fun from(
        error: BaseError?,
        errorTriggerMethod: String?
    ): AppErrorDiagnosticsPayload? {
        if (error == null) {
            return null
        }

        return when (error) {
            is ApiErrorNew -> fromApiError(error, errorTriggerMethod)

            is InternetError -> AppErrorDiagnosticsPayload(
                failureKind = when {
                    // WAF_BAN and SOCKET_TIMEOUT are in neither the no-internet set nor the
                    // invalid-data set, so they get their own kinds; any other value not in a set
                    // is UNKNOWN.
                    error in noInternetErrors -> FailureKind.NETWORK_UNREACHABLE
                    error == InternetError.SOCKET_TIMEOUT -> FailureKind.NETWORK_TIMEOUT
                    error in invalidDataErrors -> FailureKind.PARSING
                    error == InternetError.WAF_BAN -> FailureKind.WAF
                    else -> FailureKind.UNKNOWN
                },
                errorCode = error.name.lowercase(),
                errorDescription = error.name,
                errorOrigin = errorTriggerMethod
            )

            is PermissionError -> AppErrorDiagnosticsPayload(
                failureKind = FailureKind.PERMISSION,
                errorCode = error.permission,
                errorDescription = error.permission,
                errorOrigin = errorTriggerMethod
            )

            else -> AppErrorDiagnosticsPayload(
                failureKind = FailureKind.UNKNOWN,
                errorCode = error::class.simpleName?.snakeCase(),
                errorDescription = error.toString(),
                errorOrigin = errorTriggerMethod
            )
        }
    }

    /**
     * Builds the code from the HTTP status and the server's error code. For example, httpCode 404
     * with code "NOT_FOUND" gives http_404_NOT_FOUND, while httpCode 0 with a blank code gives
     * http_unknown. The server code is not lowercased.
     */
    private fun fromApiError(
        error: ApiErrorNew,
        errorTriggerMethod: String?
    ): AppErrorDiagnosticsPayload {
        val codeParts = buildList {
            add("http_${error.httpCode.takeIf { it > 0 } ?: "unknown"}")
            error.code.takeIf(String::isNotBlank)?.let { add(it) }
        }
        // The message is used when it is non-null, so an empty message still wins over the
        // description, unlike the snackbar text.
        return AppErrorDiagnosticsPayload(
            failureKind = FailureKind.SERVER,
            errorCode = codeParts.joinToString(separator = "_"),
            errorDescription = error.message ?: error.description,
            errorOrigin = errorTriggerMethod
        )
    }

    // CamelCase -> snake_case
    private fun String.snakeCase(): String {
        // Underscores are inserted only between a lowercase and an uppercase letter, so
        // SSLProtocolException becomes sslprotocol_exception.
        return replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()
    }
}
