/*
 * Reduces any Throwable to a BaseNetworkError. A ServerException is rebuilt as an ApiErrorNew that
 * carries its server fields. Transport, parsing and WAF failures become InternetError constants,
 * and anything unmatched becomes OTHER. NetworkCall.kt uses it for failures that have no parsed
 * error body.
 */
package com.torletor.platform.netclient.mappers

import android.util.MalformedJsonException
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.errors.WafBanException
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.serialization.SerializationException

fun Throwable.toInternetError(): BaseNetworkError {
    // Branches are tried from top to bottom. ConnectException is a SocketException, so it must
    // stay above the SOCKET branch or refused connections would be reported as SOCKET. For a
    // ServerException, a missing errorCode becomes "9999" and a missing HTTP code becomes 0.
    return when (this) {
        is ServerException -> ApiErrorNew(
            code = error.errorCode ?: "9999",
            description = error.description,
            message = error.message,
            httpCode = error.code ?: 0,
            errorClass = error.className,
            conditions = error.conditions,
        )

        is ConnectException -> InternetError.CONNECT

        is UnknownHostException -> InternetError.UNKNOWN_HOST

        is SSLException -> InternetError.SSL

        is SerializationException -> InternetError.SERIALIZATION

        is MalformedJsonException -> InternetError.MALFORMED

        is NumberFormatException -> InternetError.NUMBER_FORMAT

        is EOFException -> InternetError.EOF

        is SocketException -> InternetError.SOCKET

        is SocketTimeoutException -> InternetError.SOCKET_TIMEOUT

        is WafBanException -> InternetError.WAF_BAN

        else -> InternetError.OTHER
    }
}
