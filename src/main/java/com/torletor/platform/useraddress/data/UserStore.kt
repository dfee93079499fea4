/*
 * Holds one store's address, coordinates, opening hours and service flags as an immutable value,
 * with equality, hashing and copy generated from every field.
 */
package com.torletor.platform.useraddress.data

/**
 * Alias, name, addressFull and both time-zone fields default to empty strings, and regionId
 * defaults to null, so callers may omit them.
 */
data class UserStore(
    val id: String,
    val type: String,
    val address: String,
    val cityName: String,
    val cityKey: String,
    val isEcomAvailable: Boolean,
    val is24hStore: Boolean,
    val opensAt: String?,
    val closesAt: String?,
    val hasPetShop: Boolean,
    val lat: Double,
    val long: Double,
    val isDefaultStore: Boolean,
    val alias: String = "", //non nullable
    val name: String = "", //non nullable
    val localTimeZoneOffset: String = "",
    val addressFull: String = "",
    val localTimeZone: String = "",
    val storeOpen: String,
    val storeClose: String,
    val pickupEnable: Boolean,
    val offlineEnable: Boolean,
    val isSelected: Boolean,
    val regionId: Int? = null
)
