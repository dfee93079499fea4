/*
 * Asks the order API for recent order statuses, sending the same options as the purchases request.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun fetchRecentStatuses(
    repository: OrderRepositoryImpl,
) = repository.orderApi.getOrderRecentStatuses(
    apiOptions = ApiOptions("CH"),
)
