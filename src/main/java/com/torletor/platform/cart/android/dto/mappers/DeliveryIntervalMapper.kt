/*
 * Converts a possibly null interval response into DeliveryIntervalLists, mapping each of its five
 * interval lists item by item.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.profile.settings.ui.toDomain
import org.openapitools.client.models.GetDeliveryIntervalResponse

/**
 * A null receiver, or any missing field, yields empty lists and cartHasAlcohol false rather than
 * failing.
 */
fun GetDeliveryIntervalResponse?.toDomain(): DeliveryIntervalLists {
    val proList = this?.deliveryPlannedProIntervalList?.map { it.toDomain(false) } ?: emptyList()
    val simpleIntervals = this?.deliveryIntervalList?.map { it.toDomain(true) } ?: emptyList()
    val plannedIntervals = this?.deliveryPlannedIntervalList?.map { it.toDomain(false) } ?: emptyList()
    val pickups = this?.deliveryPickupIntervalList?.map { it.toDomain(false) } ?: emptyList()
    val pickupExpresses = this?.deliveryPickupExpressIntervalList?.map { it.toDomain(true) } ?: emptyList()
    val alcohol = this?.cartHasAlcohol ?: false

    return DeliveryIntervalLists(
        deliveryIntervalList = simpleIntervals,
        deliveryPlannedIntervalList = plannedIntervals,
        deliveryPickupExpressIntervalList = pickupExpresses,
        deliveryPickupIntervalList = pickups,
        deliveryPlannedProIntervalList = proList,
        cartHasAlcohol = alcohol,
    )
}
