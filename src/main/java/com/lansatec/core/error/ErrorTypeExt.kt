/*
 * Groups InternetError values into no-internet and invalid-data sets, which both the text
 * formatter and the diagnostics mapper use. The no-internet test exists twice: set membership for
 * BaseError values, and an exception-type check for raw Throwables.
 */
package com.lansatec.core.error

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.InternetError
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLProtocolException

internal val noInternetErrors = setOf(
    InternetError.CONNECT,
    InternetError.UNKNOWN_HOST,
    InternetError.SSL,
    InternetError.SOCKET
)

internal val invalidDataErrors = setOf(
    InternetError.SERIALIZATION,
    InternetError.MALFORMED,
    InternetError.NUMBER_FORMAT,
    InternetError.EOF
)

internal fun BaseError.isNoInternetError() = (this is InternetError && this in noInternetErrors)

internal fun Throwable.isNoInternetException() =
    this is ConnectException || this is UnknownHostException || this is SSLProtocolException
