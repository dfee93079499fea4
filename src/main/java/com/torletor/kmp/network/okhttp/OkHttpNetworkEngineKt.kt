/*
 * Holds the helpers the OkHttp engine shares: a reusable empty request body, and the mapping from
 * a transport Throwable to EngineOutcome.Failed. The mapping picks two things independently. The
 * first is a coarse reason, taken from the call's cancel state and the exception type. The second
 * is an optional detail that names the exception category only. The original throwable is kept as
 * the cause.
 */
@file:JvmName("OkHttpNetworkEngineKt")

package com.torletor.kmp.network.okhttp

import android.util.MalformedJsonException
import com.torletor.kmp.network.EngineOutcome
import com.torletor.kmp.network.NetworkFailureDetail
import com.torletor.kmp.network.NetworkFailureReason
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Call
import okhttp3.RequestBody.Companion.toRequestBody

// Пустое тело для методов, которым OkHttp требует тело (POST/PUT/PATCH).
val EMPTY_BODY = ByteArray(0).toRequestBody()

/**
 * Has to be called with the Call that failed, since cancellation is read from the call and not
 * from the exception.
 */
fun Throwable.toOutcome(call: Call): EngineOutcome.Failed {
    val reason = when {
        // A cancelled call counts as TIMEOUT whatever the exception is. SocketTimeoutException is
        // an InterruptedIOException, so it also maps to TIMEOUT and then gets the detail
        // SOCKET_TIMEOUT.
        call.isCanceled() || this is InterruptedIOException -> NetworkFailureReason.TIMEOUT
        // ConnectException is a SocketException, so a refused connection gives NO_CONNECTION with
        // the detail CONNECT. The detail branch checks ConnectException before SocketException so
        // that the narrower category wins.
        this is UnknownHostException || this is SocketException || this is SSLException ->
            NetworkFailureReason.NO_CONNECTION
        else -> NetworkFailureReason.UNKNOWN
    }
    // Только категория исключения, без его сообщения.
    val transportDetail = when (this) {
        is ConnectException -> NetworkFailureDetail.CONNECT
        is UnknownHostException -> NetworkFailureDetail.UNKNOWN_HOST
        is SSLException -> NetworkFailureDetail.TLS
        is SocketTimeoutException -> NetworkFailureDetail.SOCKET_TIMEOUT
        is SocketException -> NetworkFailureDetail.SOCKET
        is EOFException -> NetworkFailureDetail.EOF
        is NumberFormatException -> NetworkFailureDetail.NUMBER_FORMAT
        is MalformedJsonException -> NetworkFailureDetail.MALFORMED_JSON
        else -> null
    }
    // detail is null for any exception type not listed above. reason is always set and falls back
    // to UNKNOWN.
    return EngineOutcome.Failed(reason = reason, cause = this, detail = transportDetail)
}
