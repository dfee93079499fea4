/*
 * Flattens a gateway pickup store into the domain PickupStore by unpacking its nested
 * pickup-window hours, working hours and coordinates.
 */
package com.torletor.kmp.receivemethod.mapper

import com.torletor.kmp.receivemethod.data.PickupStore

/**
 * Coordinates are narrowed to Float. The PICKUP and OFFLINE flags are true when features holds
 * that word in any case, for example "pickup". A null autodetection counts as false.
 */
fun com.gateway.api.v1.PickupStore.toDomain(): PickupStore {
    val hours = pickupWindowHours
    val store = storeWorkingHours

    return PickupStore(
        id = id,
        alias = alias,
        title = title,
        marketType = storeType,
        localTimeZone = localTimeZone,
        localTimeZoneOffset = localTimeZoneOffset,
        pickupWindowOpen = hours.open,
        pickupWindowClose = hours.close,
        regionId = regionId,
        addressShort = addressShort,
        addressFull = addressFull,
        longitude = coordinates.longitude.toFloat(),
        latitude = coordinates.latitude.toFloat(),
        isSelected = selected,
        storeOpen = store.open,
        storeClose = store.close,
        pickupEnable = features.any { it.equals("PICKUP", ignoreCase = true) },
        offlineEnable = features.any { it.equals("OFFLINE", ignoreCase = true) },
        autodetection = autodetection == true,
    )
}
