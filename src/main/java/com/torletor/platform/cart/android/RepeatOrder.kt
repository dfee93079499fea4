/*
 * Builds a request from an existing order and sends it either to start editing that order or to
 * repeat it, returning the raw response.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.FromOrderRequest
import org.openapitools.client.models.Return
import retrofit2.Response

internal suspend fun repeatOrder(
    repository: OrderRepositoryImpl,
    id: String,
    forUpdate: Boolean,
): Response<*> {
    val fromOrder = FromOrderRequest(
        orderId = id,
        forUpdate = forUpdate,
        null,
        `return` = Return(),
    )

    // forUpdate is also sent in the request body, so the flag and the chosen endpoint always
    // agree.
    return when (forUpdate) {
        true -> repository.orderApi.orderEditStart(fromOrder, ApiOptions("CH"))
        false -> repository.orderApi.orderRepeat(fromOrder, ApiOptions("CH"))
    }
}
