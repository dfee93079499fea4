/*
 * Contract for storing the payment-method data a network response yields: bindings, two action
 * lists, default payment type and type names.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType

interface PaymentMethodsRepository {
    suspend fun saveNetworkPaymentMethods(
        bindings: List<Bindings>,
        actionsList: List<Int>,
        defaultPaymentType: PaymentType?,
        fullActionsList: List<Int>,
        paymentTypeNames: Map<Int, String>
    )
}
