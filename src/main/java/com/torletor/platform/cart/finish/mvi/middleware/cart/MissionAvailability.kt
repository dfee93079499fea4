/*
 * Decides whether delivery is available for a delivery mode result and which receive-method zone
 * is active. resolveDeliveryZoneAlias takes that zone's store alias.
 */
package com.torletor.platform.cart.finish.mvi.middleware.cart

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

internal fun resolveDeliveryMissionAvailable(
    result: DeliveryModeResult,
    address: UserAddress?,
    currentDeliveryZoneAlias: String?
): Boolean = when {
    result.zones.isEmpty() -> false
    // A non-blank current alias that matches no zone's store alias makes delivery unavailable,
    // even when canDeliveryByAddress is true.
    currentDeliveryZoneAlias?.takeIf { it.isNotBlank() }?.let { zoneAlias ->
        result.zones.filterIsInstance<ReceiveMethodZone>().none { zone -> zone.store.storeAlias == zoneAlias }
    } == true -> false
    result.canDeliveryByAddress -> true
    result.isDeliveryAvailable &&
        result.deliveryType.isDelivery() &&
        address != null -> true
    else -> false
}

internal fun resolveDeliveryZoneAlias(
    result: DeliveryModeResult?,
    address: UserAddress?
): String? = resolveActiveZone(
    result = result,
    address = address
)?.store?.storeAlias?.takeIf { it.isNotBlank() }

internal fun resolveActiveZone(
    result: DeliveryModeResult?,
    address: UserAddress?
): ReceiveMethodZone? = (result?.zones?.filterIsInstance<ReceiveMethodZone>() ?: emptyList()).takeIf { it.isNotEmpty() }?.let { zones ->
    val addressZoneType = address?.zoneType?.takeIf { it.isNotBlank() }
    // The zone whose type equals the address's non-blank zoneType comes first, then the first
    // selected zone, then the first zone. An empty zone list gives null.
    addressZoneType?.let { zoneType ->
        zones.find { zone -> zone.type == zoneType }
    } ?: zones.firstOrNull { zone -> zone.isSelected } ?: zones.firstOrNull()
}
