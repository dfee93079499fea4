/*
 * Fetches one page of the order list from the generated OrderApi. Page size is fixed at 10, with
 * every context and filter.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.apis.OrderApi
import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun orderSearchPage(orderApi: OrderApi, type: String, offset: Int) = run {
    // Any type other than "pickup", including unknown values, falls back to DELIVERY.
    val orderListGet = when (type) {
        "pickup" -> OrderApi.TypeOrderListGet.PICKUP
        else -> OrderApi.TypeOrderListGet.DELIVERY
    }
    orderApi.orderListGet(
        type = orderListGet,
        orderItem = null,
        count = 10,
        offset = offset,
        orderContext = OrderApi.OrderContextOrderListGet.ALL,
        filter = OrderApi.FilterOrderListGet.ALL,
        apiOptions = ApiOptions("CH")
    )
}
