package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.entity.order.DeliveryIntervalLists

internal fun DeliveryIntervalSyncedResponseDto.DeliveryIntervalSyncedBodyResponseDto.toDomain() =
    DeliveryIntervalLists(
        deliveryIntervalList = deliveryIntervalList.map { it.toDomain(isStartTimeRequired = true) },
        deliveryPlannedIntervalList = deliveryPlannedIntervalList.map { it.toDomain() },
        deliveryPickupExpressIntervalList = deliveryPickupExpressIntervalList.map {
            it.toDomain(
                isStartTimeRequired = true
            )
        },
        deliveryPickupIntervalList = deliveryPickupIntervalList.map { it.toDomain() },
        deliveryPlannedProIntervalList = deliveryPlannedProIntervalList.map { it.toDomain() },
        errorList = errorList?.map { DeliveryIntervalLists.Error(className = it.errorClass, message = it.description) }
    )
