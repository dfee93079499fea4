/*
 * Declares one method whose result is Any?, so callers must check for null and type.
 */
package com.torletor.kmp.cart.common.payment.mvi

interface PaymentMethodsSelectorHost {
    fun sdkFailureText(): Any?
}
