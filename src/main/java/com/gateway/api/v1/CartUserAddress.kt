/*
 * Maps an address object whose JSON keys are in PascalCase onto Kotlin properties through
 * kotlinx.serialization, with each @SerialName giving the exact wire key. The class only holds
 * data and adds nothing beyond what the data class and generated serializer provide.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two coordinate fields lack defaults, so decoding fails when either key is absent, while
 * any other key may be missing and then reads as null. Coordinates are strings, not numbers, and
 * IsPickup is an Int where the other flags are Boolean.
 */
@Serializable
data class CartUserAddress(
    @SerialName("YandexLatitude")
    val yandexLatitude: String,
    @SerialName("YandexLongitude")
    val yandexLongitude: String,
    @SerialName("Id")
    val id: String? = null,
    @SerialName("TownId")
    val townId: String? = null,
    @SerialName("TownTitle")
    val townTitle: String? = null,
    @SerialName("DistrictId")
    val districtId: String? = null,
    @SerialName("District")
    val district: String? = null,
    @SerialName("Editable")
    val editable: Boolean? = null,
    @SerialName("HouseNumber")
    val houseNumber: String? = null,
    @SerialName("FlatNumber")
    val flatNumber: String? = null,
    @SerialName("StreetTitle")
    val streetTitle: String? = null,
    @SerialName("HouseFrame")
    val houseFrame: String? = null,
    @SerialName("HouseBuilding")
    val houseBuilding: String? = null,
    @SerialName("EntranceNumber")
    val entranceNumber: String? = null,
    @SerialName("FlatFloor")
    val flatFloor: String? = null,
    @SerialName("Phone")
    val phone: String? = null,
    @SerialName("Information")
    val information: String? = null,
    @SerialName("IsVacationHome")
    val isVacationHome: Boolean? = null,
    @SerialName("IsOffice")
    val isOffice: Boolean? = null,
    @SerialName("PassRequired")
    val passRequired: Boolean? = null,
    @SerialName("Selected")
    val selected: Boolean? = null,
    @SerialName("IsPickup")
    val isPickup: Int? = null,
    @SerialName("ZoneType")
    val zoneType: String? = null,
    @SerialName("Intercom")
    val intercom: String? = null
)
