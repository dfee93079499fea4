/*
 * Converts gateway delivery-mode and main-store responses into domain results, and resolves
 * DeliveryType from loose strings. The string parsers fromDeliveryMode and fromValue go through
 * it, which lowercases before an exact name match. workModeToDeliveryType also lowercases but
 * returns null for unknown names instead of defaulting.
 */
package com.torletor.kmp.receivemethod.mapper

import com.gateway.api.v1.DeliveryModeResponse
import com.gateway.api.v1.GetDeliveryModeResponse
import com.gateway.api.v1.MainStoreResponse
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryModeResult
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.StoresMainResult

/**
 * Null input means delivery; otherwise the name is matched after lowercasing, so "PICKUP" gives
 * pickup and an unrecognised "xyz" falls back to shop.
 */
fun DeliveryType.Companion.it(name: String?): DeliveryType {
    if (name == null) return DeliveryType.delivery
    return byName(name.lowercase()) ?: DeliveryType.shop
}

fun DeliveryType.Companion.fromDeliveryMode(name: String?): DeliveryType = it(name)

fun DeliveryType.Companion.fromValue(value: String?): DeliveryType = it(value)

/**
 * Compares case-sensitively with entry names and returns null when none matches; the callers above
 * lowercase their input first.
 */
fun DeliveryType.Companion.byName(name: String): DeliveryType? =
    DeliveryType.entries.firstOrNull { it.name == name }

fun DeliveryType.Companion.workModeToDeliveryType(workMode: String): DeliveryType? = byName(workMode.lowercase())

fun GetDeliveryModeResponse.toDomain(): DeliveryModeData =
    DeliveryModeData(
        type = when (type) {
            GetDeliveryModeResponse.Type.DELIVERY -> DeliveryType.delivery
            GetDeliveryModeResponse.Type.PICKUP -> DeliveryType.pickup
            GetDeliveryModeResponse.Type.SHOP -> DeliveryType.shop
        },
        storeId = storeId,
        addressId = addressId,
    )

fun DeliveryModeResponse.toDomain(): DeliveryModeResult =
    DeliveryModeResult(
        deliveryType = when (type) {
            DeliveryModeResponse.Type.DELIVERY -> DeliveryType.delivery
            DeliveryModeResponse.Type.PICKUP -> DeliveryType.pickup
            DeliveryModeResponse.Type.SHOP -> DeliveryType.shop
        },
        selectedStoreId = storeId,
        selectedAddressId = addressId,
        isDeliveryAvailable = canDelivery,
        canDeliveryByAddress = canDeliveryByAddress ?: canDelivery,
        zones = zones.map { it.toDomainOrNull() },
        userStores = userStores.map { it.toDomain() },
        userAddresses = userAddresses.filterNotNull().map { it.toDomain() },
    )

/**
 * A missing address maps to a null userSelectedAddress, and the mapped zones are copied into an
 * ArrayList.
 */
fun MainStoreResponse.toDomain(): StoresMainResult =
    StoresMainResult(
        userSelectedStore = this.store.toDomain(),
        userSelectedAddress = this.address?.toDomain(),
        allZones = ArrayList(this.zones.map { it.toDomainOrNull() }),
        canDelivery = this.canDelivery,
    )
