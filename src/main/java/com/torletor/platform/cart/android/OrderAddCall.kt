package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.OrderAddRequest
import org.openapitools.client.models.OrderAddResponse

internal class OrderAddCall(
    private val repository: CartCheckoutRepositoryImpl,
    private val paymentTypeId: String,
    private val paymentBindingId: String?,
    private val paymentSuccessUrl: String?,
    private val paymentCancelUrl: String?,
    private val deliveryIntervalId: String?,
    private val canAcceptEarly: Boolean,
) {
    /**
     * Nothing here is caught: API failures reach the caller, and toInt() throws
     * NumberFormatException for a non-numeric paymentTypeId.
     */
    suspend operator fun invoke(): OrderAddResponse {
        // privacyDataProcessing is always sent as true.
        return repository.orderApi.postOrder(
            orderAddRequest = OrderAddRequest(
                paymentType = paymentTypeId.toInt(),
                paymentBindingId = paymentBindingId,
                paymentSuccessUrl = paymentSuccessUrl,
                paymentCancelUrl = paymentCancelUrl,
                privacyDataProcessing = true,
                deliveryIntervalId = deliveryIntervalId,
                canAcceptEarly = canAcceptEarly
            ),
            apiOptions = ApiOptions("CH")
        )
    }
}
