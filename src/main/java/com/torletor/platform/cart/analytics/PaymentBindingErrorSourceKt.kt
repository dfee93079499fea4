/*
 * Turns where a payment binding failed into its lowercase analytics label.
 */
package com.torletor.platform.cart.analytics

fun PaymentBindingErrorSource.toAnalyticsNaming(): String =
    when (this) {
        PaymentBindingErrorSource.SDK -> "sdk"
        // The label drops the underscore of the constant name.
        PaymentBindingErrorSource.WEB_VIEW -> "webview"
        PaymentBindingErrorSource.BACK -> "back"
        PaymentBindingErrorSource.SBP -> "sbp"
        PaymentBindingErrorSource.FRONT -> "front"
    }
