/*
 * Fetches the order response for a pending request key through the repository's orderApi with
 * ApiOptions("CH"), returning the Retrofit Response without checking its status.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.OrderResponse
import retrofit2.Response

internal suspend fun fetchOrderResponse(impl: CartCheckoutRepositoryImpl, pendingRequestKey: String): Response<OrderResponse> =
    impl.orderApi.getOrderResponse(
        pendingRequestKey,
        ApiOptions("CH"),
    )
