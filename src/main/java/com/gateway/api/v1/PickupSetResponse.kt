/*
 * Holds one pickup location's details as a kotlinx-serializable value: store hours, pickup window,
 * time zone, address, coordinates and enable flags.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every property except autodetection has no default, so decoding fails if any of them is missing,
 * while a missing autodetection becomes null.
 */
@Serializable
data class PickupSetResponse(
    val id: Int,
    val alias: String,
    val title: String,
    val marketType: String,
    val storeType: String,
    val localTimeZone: String,
    val localTimeZoneOffset: String,
    val storeOpen: String,
    val storeClose: String,
    val pickupWindowOpen: String,
    val pickupWindowClose: String,
    val regionId: Int,
    val addressShort: String,
    val addressFull: String,
    val longitude: Double,
    val latitude: Double,
    val pickupEnable: Boolean,
    val enable: Boolean,
    val offlineEnable: Boolean,
    val is24h: Boolean,
    val selected: Boolean,
    val autodetection: Boolean? = null
)
