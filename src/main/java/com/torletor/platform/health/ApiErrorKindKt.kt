/*
 * Maps a network error to an ApiErrorKind for health metrics by testing the cases from top to
 * bottom, so the first matching case wins; a deprecated overload classifies raw exceptions by
 * their class.
 */
package com.torletor.platform.health

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.invalidDataErrors
import com.lansatec.core.error.noInternetErrors
import kotlinx.serialization.SerializationException
import java.io.IOException

fun errorKindHealth(e: BaseNetworkError): ApiErrorKind = when {
    // Any ApiErrorNew maps to server, whatever its errorType.
    e is ApiErrorNew && e.errorType == ApiErrorNew.ErrorType.INTERNAL -> ApiErrorKind.server
    e is ApiErrorNew -> ApiErrorKind.server
    // Socket timeouts are treated as network errors along with the noInternetErrors set.
    e is InternetError && (e in noInternetErrors || e == InternetError.SOCKET_TIMEOUT) -> ApiErrorKind.network
    e is InternetError && e in invalidDataErrors -> ApiErrorKind.parsing
    e is InternetError && e == InternetError.WAF_BAN -> ApiErrorKind.waf
    else -> ApiErrorKind.unknown
}

/**
 * SerializationException extends IllegalArgumentException, so it must stay above the
 * RuntimeException case or it would be reported as runtime.
 */
@Deprecated("")
fun errorKindHealth(e: Throwable): ApiErrorKind = when (e) {
    is ServerException -> ApiErrorKind.server
    is IOException -> ApiErrorKind.network
    is SerializationException -> ApiErrorKind.parsing
    is RuntimeException -> ApiErrorKind.runtime
    else -> ApiErrorKind.unknown
}
