/*
 * Describes a user's address as a serializable data class that kotlinx.serialization maps to and
 * from JSON objects whose keys are mostly PascalCase names set by @SerialName. The six non-null
 * fields have no defaults, so decoding fails with a missing-field error when any of their keys is
 * absent. Every other field is nullable with a null default, so its key may be left out and is
 * then read as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAddress (

    @SerialName(value = "Id")
    val id: kotlin.String,

    @SerialName(value = "TownTitle")
    val townTitle: kotlin.String,

    @SerialName(value = "HouseNumber")
    val houseNumber: kotlin.String,

    @SerialName(value = "YandexLatitude")
    val yandexLatitude: kotlin.String,

    @SerialName(value = "YandexLongitude")
    val yandexLongitude: kotlin.String,

    @SerialName(value = "ZoneType")
    val zoneType: kotlin.String,

    @SerialName(value = "TownId")
    val townId: kotlin.String? = null,

    @SerialName(value = "DistrictId")
    val districtId: kotlin.String? = null,

    @SerialName(value = "District")
    val district: kotlin.String? = null,

    @SerialName(value = "FlatNumber")
    val flatNumber: kotlin.String? = null,

    @SerialName(value = "StreetTitle")
    val streetTitle: kotlin.String? = null,

    @SerialName(value = "HouseFrame")
    val houseFrame: kotlin.String? = null,

    @SerialName(value = "HouseBuilding")
    val houseBuilding: kotlin.String? = null,

    @SerialName(value = "EntranceNumber")
    val entranceNumber: kotlin.String? = null,

    @SerialName(value = "FlatFloor")
    val flatFloor: kotlin.String? = null,

    @SerialName(value = "Phone")
    val phone: kotlin.String? = null,

    @SerialName(value = "Information")
    val information: kotlin.String? = null,

    @SerialName(value = "IsVacationHome")
    val isVacationHome: kotlin.Boolean? = null,

    @SerialName(value = "IsOffice")
    val isOffice: kotlin.Boolean? = null,

    @SerialName(value = "PassRequired")
    val passRequired: kotlin.Boolean? = null,

    @SerialName(value = "Selected")
    val selected: kotlin.Boolean? = null,

    @SerialName(value = "IsPickup")
    val isPickup: kotlin.Int? = null,

    @SerialName(value = "Intercom")
    val intercom: kotlin.String? = null,

    @SerialName(value = "Editable")
    val editable: kotlin.Boolean? = null,

    val b2biAddressId: kotlin.String? = null,

    val isAddressEgais: kotlin.Boolean? = null,

    val isAddressMercury: kotlin.Boolean? = null
)
