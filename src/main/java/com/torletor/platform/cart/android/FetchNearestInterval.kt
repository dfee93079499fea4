/*
 * Asks the repository's delivery API for the nearest interval to an interval id and returns the
 * raw generated response without converting it.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun fetchNearestInterval(
    repository: CartCheckoutRepositoryImpl,
    intervalId: String,
) = repository.deliveryApi.getDeliveryIntervalNearest(
    intervalId,
    ApiOptions("GR")
)
