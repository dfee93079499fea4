/*
 * Declares one suspending call that resolves a payment URL into a NetworkResult holding either a
 * PaymentBindingTaldavel or a BaseNetworkError.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.netcliententity.NetworkResult

interface PaymentBindingTaldavelRepository {
    suspend fun binding(paymentUrl: String): NetworkResult<PaymentBindingTaldavel, BaseNetworkError>
}
