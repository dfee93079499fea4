/*
 * Holds two fixed code lists, exposed to Java as static fields.
 */
package com.torletor.platform.cart.analytics

object PaymentMethodAnalytics {
    @JvmField
    val googlePayCodes: Array<String> = arrayOf("210", "402")
    @JvmField
    val applePayCodes: Array<String> = arrayOf("102", "502")
}
