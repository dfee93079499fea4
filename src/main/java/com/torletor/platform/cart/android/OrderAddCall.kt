/*
 * Posts a new order through the repository's orderApi and returns the raw Retrofit response, so
 * the caller must check its status and body itself.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.OrderAddRequest
import org.openapitools.client.models.OrderAddResponse
import retrofit2.Response

internal class OrderAddCall(
    private val repository: CartCheckoutRepositoryImpl,
    private val paymentTypeId: String,
    private val paymentBindingId: String?,
    private val paymentSuccessUrl: String?,
    private val paymentCancelUrl: String?,
    private val deliveryIntervalId: String?,
    private val canAcceptEarly: Boolean,
) {
    suspend operator fun invoke(): Response<OrderAddResponse> {
        return repository.orderApi.postOrder(
            orderAddRequest = OrderAddRequest(
                paymentTypeId = paymentTypeId.toInt(),
                paymentBindingId = paymentBindingId.orEmpty(),
                paymentSuccessUrl = paymentSuccessUrl.orEmpty(),
                paymentCancelUrl = paymentCancelUrl.orEmpty(),
                deliveryIntervalId = deliveryIntervalId,
                canAcceptEarly = canAcceptEarly
            ),
            apiOptions = ApiOptions("CH")
        )
    }
}
