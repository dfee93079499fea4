/*
 * Holds one pickup store's identity, address, coordinates, hours and features as a
 * kotlinx.serialization data class.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Decoding requires every property except selected and autodetection, which default to null when
 * absent.
 */
@Serializable
data class PickupStore(
    val id: Int,
    val alias: String,
    val title: String,
    val marketType: String,
    val storeType: String,
    val localTimeZone: String,
    val localTimeZoneOffset: String,
    val storeWorkingHours: StoreTimeRange,
    val pickupWindowHours: StoreTimeRange,
    val regionId: Int,
    val addressShort: String,
    val addressFull: String,
    val coordinates: StoreCoordinates,
    val features: List<String>,
    val selected: Boolean? = null,
    val autodetection: Boolean? = null,
)
