/*
 * Requests the payment list from the gateway payments API for an order or for the profile;
 * PaymentTypeSearchAction uses it as its apiCall.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.android.CartCheckoutRepositoryImpl
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.Payments
import retrofit2.Response

internal class PaymentTypeSearchPayments(
    private val impl: CartCheckoutRepositoryImpl,
    private val orderId: String?,
    private val fromProfile: Boolean
) {
    /**
     * A null orderId is sent as an empty string.
     */
    suspend operator fun invoke(): Response<Payments> = impl.paymentsApi.getPayments(
        orderId.orEmpty(),
        fromProfile,
        ApiOptions("CH")
    )
}
