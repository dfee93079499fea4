/*
 * Extracts the pending request key from an order-add response and returns it as a nullable String.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.models.OrderAddResponse

internal class OrderAddResponseMapper {

    suspend operator fun invoke(response: OrderAddResponse): String? {
        return response.pendingRequestKey
    }
}
