/*
 * Asks the repository's order API for an order's payments and returns the raw generated response
 * for the caller to convert.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun fetchOrderPayments(
    repository: CartCheckoutRepositoryImpl,
    orderId: String,
) = repository.orderApi.getOrderPayments(
    orderId,
    ApiOptions("CH")
)
