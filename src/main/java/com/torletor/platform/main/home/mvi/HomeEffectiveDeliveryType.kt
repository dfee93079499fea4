/*
 * Maps a mission tab string to a DeliveryType. Known zone server values and any receive-method
 * type count as delivery, "shop" means shop, and everything else falls back to pickup.
 */
package com.torletor.platform.main.home.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.ZoneType

internal fun String.isDeliveryMissionType(
    receiveMethods: List<ReceiveMethodZone>?
): Boolean {
    return ZoneType.KNOWN.any { it.serverValue == this } ||
        (receiveMethods.orEmpty()).any { it.type == this }
}

internal fun String.missionTabToDeliveryType(
    receiveMethods: List<ReceiveMethodZone>?
): DeliveryType {
    return when {
        isDeliveryMissionType(receiveMethods) -> DeliveryType.delivery
        // Delivery is tested first, so a receive method whose type is "shop" yields delivery, not
        // shop.
        this == "shop" -> DeliveryType.shop
        else -> DeliveryType.pickup
    }
}
