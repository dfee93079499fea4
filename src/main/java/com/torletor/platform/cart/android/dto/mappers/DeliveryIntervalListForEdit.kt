/*
 * Builds the interval lists used when editing an order by mapping the response's delivery, pickup
 * and planned lists element by element. The express pickup and planned pro lists are always empty.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.android.dto.DeliveryIntervalDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalListForEditResponseDto
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists

internal fun DeliveryIntervalListForEditResponseDto.toDomain(): DeliveryIntervalLists {
    // Only this list passes true to the interval mapper; the pickup and planned lists use its
    // default.
    val deliveryIntervalList = this.list.deliveryIntervalList.map {
        it.toDomain(true)
    }

    val deliveryPickupIntervalList = this.list.deliveryPickupIntervalList.map {
        it.toDomain()
    }

    val deliveryPlannedIntervalList = this.list.deliveryPlannedIntervalList.map {
        it.toDomain()
    }

    return DeliveryIntervalLists(
        deliveryIntervalList = deliveryIntervalList,
        deliveryPlannedIntervalList = deliveryPlannedIntervalList,
        deliveryPickupExpressIntervalList = emptyList(),
        deliveryPickupIntervalList = deliveryPickupIntervalList,
        deliveryPlannedProIntervalList = emptyList()
    )
}
