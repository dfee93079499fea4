/*
 * Runtime exception that keeps the wrapped Throwable both as a property and as its cause.
 */
package com.torletor.platform.cart.android.payment.middleware

internal class PaymentTypeSaveDefaultException(val wrapped: Throwable) : RuntimeException(wrapped)
