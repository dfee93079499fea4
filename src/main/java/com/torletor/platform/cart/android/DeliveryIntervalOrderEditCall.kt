/*
 * Fetches delivery intervals for editing the given order through deliveryApi, with the same
 * ApiOptions the cart calls use.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun CartCheckoutRepositoryImpl.deliveryIntervalOrderEditCall(orderId: String) =
    deliveryApi.getDeliveryIntervalOrderEdit(
        orderId = orderId,
        apiOptions = ApiOptions("CH"),
    )
