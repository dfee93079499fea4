/*
 * Yields a store id only for pickup with a nonzero id: (7, "pickup") gives "7", while (0,
 * "pickup") or (7, "delivery") give null.
 */
package com.torletor.platform.cart.android

fun restDeliveryIntervalStoreId(
    pickupStoreId: Int?,
    fulfillmentType: String
): String? {
    return if (fulfillmentType == "pickup" && pickupStoreId != null && pickupStoreId != 0) {
        pickupStoreId.toString()
    } else {
        null
    }
}
