/*
 * Describes a pickup store as an immutable value: its identity, local time zone, pickup and
 * opening windows, addresses, coordinates and capability flags.
 */
package com.torletor.kmp.receivemethod.data

/**
 * Only regionId and isSelected are nullable, so isSelected can be true, false or absent, and all
 * window times and the zone offset are kept as raw strings.
 */
data class PickupStore(
    val id: Int,
    val alias: String,
    val title: String,
    val marketType: String,
    val localTimeZone: String,
    val localTimeZoneOffset: String,
    val pickupWindowOpen: String,
    val pickupWindowClose: String,
    val regionId: Int?,
    val addressShort: String,
    val addressFull: String,
    val longitude: Float,
    val latitude: Float,
    val isSelected: Boolean?,
    val storeOpen: String,
    val storeClose: String,
    val pickupEnable: Boolean,
    val offlineEnable: Boolean,
    val autodetection: Boolean,
)
