/*
 * Turns a delivery-interval response into one domain interval, taking the first entry of either
 * the pickup list or the delivery list depending on the interval type.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.profile.settings.ui.toDomain
import org.openapitools.client.models.GetDeliveryIntervalResponse

internal fun userAddressDeliveryIntervalToDomain(
    response: GetDeliveryIntervalResponse,
    intervalType: String,
) = if (intervalType == "pickup") {
    // first() throws NoSuchElementException if the chosen list is empty; both branches mark the
    // interval as not new.
    response.deliveryPickupIntervalList
        .first()
        .toDomain(isNewInterval = false)
} else {
    response.deliveryIntervalList
        .first()
        .toDomain(isNewInterval = false)
}
