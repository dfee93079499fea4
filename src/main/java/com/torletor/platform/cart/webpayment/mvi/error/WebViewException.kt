/*
 * Exception for WebView payment errors; the optional message becomes its detail message.
 */
package com.torletor.platform.cart.webpayment.mvi.error

class WebViewException(
    val messageError: String? = null
) : Exception(messageError)
