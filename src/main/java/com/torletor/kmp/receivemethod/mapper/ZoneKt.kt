/*
 * Maps gateway API responses into receive-method domain models: delivery-area polygons, single
 * zones with their store and tiered delivery price, and address-check results. The address-check
 * mapping calls the zone mapping once per zone. None of the functions keep state between calls.
 */
package com.torletor.kmp.receivemethod.mapper

import com.gateway.api.v1.CheckResponse
import com.gateway.api.v1.DeliveryAreaResponse
import com.gateway.api.v1.Zone
import com.torletor.kmp.receivemethod.data.B2c
import com.torletor.kmp.receivemethod.data.DeliveryPrice
import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.kmp.receivemethod.data.ReceiveMethodZone
import com.torletor.kmp.receivemethod.data.Store
import com.torletor.kmp.receivemethod.data.UserAddressCheck
import com.torletor.kmp.receivemethod.data.ZoneType

/**
 * Each area becomes one DeliveryZone with its colours, alphas and name copied as-is. Its points
 * are copied into a new ArrayList in server order, and each point keeps its own areaId.
 */
internal fun DeliveryAreaResponse.toDomain(): List<DeliveryZone> =
    areaDeliveryList.map { area ->
        DeliveryZone(
            id = area.id,
            color = area.color,
            fillAlpha = area.fillAlpha,
            strokeAlpha = area.strokeAlpha,
            strokeColor = area.strokeColor,
            areaName = area.areaName,
            points = area.points.mapTo(ArrayList()) { p ->
                DeliveryZone.Point(
                    id = p.id,
                    longitude = p.longitude,
                    latitude = p.latitude,
                    areaId = p.areaId,
                )
            },
        )
    }

/**
 * Builds one ReceiveMethodZone from a server zone. The price field is minOrderAmount converted
 * with toInt, and a missing storeId becomes 0. When deliveryPrice or its b2c list is absent, it
 * stays null rather than becoming empty.
 */
internal fun Zone.toDomainOrNull(): ReceiveMethodZone {
    // If the raw type equals the serverValue of an entry in ZoneType.KNOWN, that serverValue is
    // used. Otherwise the raw type string is kept.
    val normalizedType = ZoneType.KNOWN.firstOrNull { it.serverValue == type }?.serverValue ?: type
    return ReceiveMethodZone(
        id = zoneId,
        name = name,
        time = timeDisplay,
        price = minOrderAmount.toInt(),
        description = description,
        isSelected = isSelected,
        isActive = isActive,
        typeAlternative = ZoneType(type),
        type = normalizedType,
        store = Store(
            storeId = store.storeId ?: 0,
            storeAlias = store.storeAlias.toString(),
        ),
        icon = icon,
        infoModalText = infoModalText,
        infoModalTitle = infoModalTitle,
        deliveryPrice = deliveryPrice?.let { dp ->
            DeliveryPrice(
                b2c = dp.b2c?.map { t ->
                    B2c(
                        price = t.price,
                        stage = t.stage,
                    )
                },
            )
        },
    )
}

/**
 * The zones keep their response order, and canDelivery is copied into canDeliver.
 */
internal fun CheckResponse.toDomain(): UserAddressCheck =
    UserAddressCheck(
        zones = zones.mapTo(ArrayList()) { it.toDomainOrNull() },
        canDeliver = canDelivery,
    )
