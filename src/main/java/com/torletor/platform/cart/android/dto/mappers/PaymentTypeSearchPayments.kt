package com.torletor.platform.cart.android.dto.mappers

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.Payments

internal class PaymentTypeSearchPayments(
    private val impl: CartCheckoutRepositoryImpl,
    private val orderId: String,
    private val fromProfile: Boolean
) {
    /**
     * Nothing is caught here, so exceptions from getPayments reach the caller.
     */
    suspend operator fun invoke(): Payments = impl.paymentsApi.getPayments(
        orderId,
        fromProfile,
        ApiOptions("CH")
    )
}
