/*
 * Gives the camel-case analytics label for why a payment binding failed.
 */
package com.torletor.platform.cart.analytics

fun PaymentBindingErrorType.toAnalyticsNaming(): String =
    when (this) {
        PaymentBindingErrorType.CANCELED_BY_USER -> "canceledByUser"
        PaymentBindingErrorType.SERVICE -> "service"
    }
