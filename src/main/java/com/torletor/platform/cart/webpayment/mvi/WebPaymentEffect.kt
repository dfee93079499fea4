/*
 * Lists each event the web payment store accepts. The reducer changes state only for page start,
 * load and error, and returns the state unchanged for the rest.
 */
package com.torletor.platform.cart.webpayment.mvi

import android.net.http.SslError
import android.webkit.SslErrorHandler

sealed interface WebPaymentEffect {
    data object BackClick : WebPaymentEffect
    /**
     * currentTimeMillis is stored as the first page start only while the stored start is still 0.
     */
    data class PageStarted(val url: String?, val currentTimeMillis: Long) : WebPaymentEffect
    data class Loaded(val currentTimeMillis: Long) : WebPaymentEffect
    data class Error(val url: String?) : WebPaymentEffect
    data class OnRecivedSslError(val handler: SslErrorHandler?, val error: SslError?) : WebPaymentEffect
    data class LogError(val error: String) : WebPaymentEffect
}
