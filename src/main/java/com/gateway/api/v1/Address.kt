/*
 * Holds one serializable address record, keeping its numbers, coordinates and phone as strings
 * beside boolean flags for the kind and state of the address.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization's default settings, decoding fails unless every property without a
 * default is present, while the five trailing nullable properties fall back to null when absent.
 */
@Serializable
data class Address(
    val id: String,
    val townId: String,
    val townTitle: String,
    val districtId: String,
    val district: String,
    val houseNumber: String,
    val flatNumber: String,
    val streetTitle: String,
    val houseFrame: String,
    val houseBuilding: String,
    val entranceNumber: String,
    val flatFloor: String,
    val phone: String,
    val yandexLatitude: String,
    val yandexLongitude: String,
    val isVacationHome: Boolean,
    val isOffice: Boolean,
    val passRequired: Boolean,
    val selected: Boolean,
    val isPickup: Boolean,
    val editable: Boolean,
    val intercom: String,
    val information: String?= null,
    val zoneType: String?= null,
    val isAddressMercury: Boolean? = null,
    val isAddressEgais: Boolean? = null,
    val b2biAddressId: String? = null,
)
