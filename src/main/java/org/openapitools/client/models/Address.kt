/*
 * Holds one address record as an immutable value that kotlinx.serialization can encode and decode.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * When decoding, every property without a default must be present. The last five nullable
 * properties default to null, so their keys may be missing. Coordinates and floor are kept as
 * strings, so callers must parse them before using them as numbers.
 */
@Serializable
data class Address (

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

    val information: String? = null,

    val zoneType: String? = null,

    val isAddressMercury: Boolean? = null,

    val isAddressEgais: Boolean? = null,

    val b2biAddressId: String? = null

)
