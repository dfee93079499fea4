package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.OrderResponse

/**
 * Failures propagate to the caller instead of being wrapped in NetworkResult.
 */
internal suspend fun fetchOrderResponse(impl: CartCheckoutRepositoryImpl, pendingRequestKey: String): OrderResponse =
    impl.orderApi.getOrderResponse(
        pendingRequestKey,
        ApiOptions("CH"),
    )
