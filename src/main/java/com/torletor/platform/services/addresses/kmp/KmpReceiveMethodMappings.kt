/*
 * Maps shared KMP receive-method data onto the platform's own entity classes. The zone mapper
 * copies every field, and its result is reused by both result mappers for their zone lists. Nested
 * `b2c` price stages are rebuilt as platform `B2c` objects. Every list is wrapped in a new
 * `ArrayList`, so the platform entities hold their own mutable lists that do not alias the shared
 * ones.
 */
package com.torletor.platform.services.addresses.kmp

import com.torletor.kmp.receivemethod.data.DeliveryModeResult as KmpDeliveryModeResult
import com.torletor.kmp.receivemethod.data.ReceiveMethodZone as KmpReceiveMethodZone
import com.torletor.kmp.receivemethod.data.StoresMainResult as KmpStoresMainResult
import com.torletor.platform.receivemethod.entity.B2c
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.DeliveryPrice
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.StoresMainResult
import com.torletor.platform.receivemethod.entity.ZoneType

internal fun KmpReceiveMethodZone.toPlatform(): ReceiveMethodZone = ReceiveMethodZone(
    id = id,
    name = name,
    time = time,
    price = price,
    description = description,
    isSelected = isSelected,
    isActive = isActive,
    type = type,
    // Falls back to the raw server value when the zone type is not a known one.
    typeAlternative = ZoneType.fromServerValueOrNull(type) ?: ZoneType(type),
    store = store,
    icon = icon,
    infoModalTitle = infoModalTitle,
    infoModalText = infoModalText,
    deliveryPrice = deliveryPrice?.let { dp ->
        DeliveryPrice(dp.b2c?.map { B2c(price = it.price, stage = it.stage) })
    },
)

/**
 * Store and address selections pass through unchanged, and only the zones are converted one by
 * one.
 */
internal fun KmpStoresMainResult.toPlatform(): StoresMainResult = StoresMainResult(
    userSelectedStore = userSelectedStore,
    userSelectedAddress = userSelectedAddress,
    allZones = ArrayList(allZones.map { it.toPlatform() }),
    canDelivery = canDelivery,
)

/**
 * `zones` is converted, while `userStores` and `userAddresses` are copied as they are into new
 * `ArrayList`s without changing their elements.
 */
internal fun KmpDeliveryModeResult.toPlatform(): DeliveryModeResult = DeliveryModeResult(
    deliveryType = deliveryType,
    selectedStoreId = selectedStoreId,
    selectedAddressId = selectedAddressId,
    isDeliveryAvailable = isDeliveryAvailable,
    canDeliveryByAddress = canDeliveryByAddress,
    zones = ArrayList(zones.map { it.toPlatform() }),
    userStores = ArrayList(userStores),
    userAddresses = ArrayList(userAddresses),
)
