// Stand-in for the Yandex Pay SDK network errors, which no registry serves.
package com.yandex.pay.core.network.exceptions

sealed class NetworkException(message: String) : Exception(message) {
    class BadCodeException(val requestName: String, val requestId: String, val code: Int) :
        NetworkException("$requestName failed with code $code, request id $requestId")

    class EmptyBodyException(val requestName: String, val requestId: String) :
        NetworkException("$requestName returned an empty body, request id $requestId")

    class OkHttpCommonException(val requestName: String) : NetworkException("$requestName failed")
}
