/*
 * Holds one address record as a kotlinx.serialization model, mapping PascalCase JSON keys such as
 * "TownId" to camelCase Kotlin properties through @SerialName. Every property is nullable and
 * defaults to null, so an object that lacks any key still decodes, with that field left null.
 * Being a data class, it also compares by value and supports copy with changed fields.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAddress1 (

    @SerialName("Id")
    val id: kotlin.String? = null,

    @SerialName("TownId")
    val townId: kotlin.String? = null,

    @SerialName("TownTitle")
    val townTitle: kotlin.String? = null,

    @SerialName("DistrictId")
    val districtId: kotlin.String? = null,

    @SerialName("District")
    val district: kotlin.String? = null,

    @SerialName("Editable")
    val editable: kotlin.Boolean? = null,

    @SerialName("HouseNumber")
    val houseNumber: kotlin.String? = null,

    @SerialName("FlatNumber")
    val flatNumber: kotlin.String? = null,

    @SerialName("StreetTitle")
    val streetTitle: kotlin.String? = null,

    @SerialName("HouseFrame")
    val houseFrame: kotlin.String? = null,

    @SerialName("HouseBuilding")
    val houseBuilding: kotlin.String? = null,

    @SerialName("EntranceNumber")
    val entranceNumber: kotlin.String? = null,

    @SerialName("FlatFloor")
    val flatFloor: kotlin.String? = null,

    @SerialName("Phone")
    val phone: kotlin.String? = null,

    @SerialName("Information")
    val information: kotlin.String? = null,

    @SerialName("IsVacationHome")
    val isVacationHome: kotlin.Boolean? = null,

    @SerialName("IsOffice")
    val isOffice: kotlin.Boolean? = null,

    @SerialName("YandexLatitude")
    val yandexLatitude: kotlin.String? = null,

    @SerialName("YandexLongitude")
    val yandexLongitude: kotlin.String? = null,

    @SerialName("PassRequired")
    val passRequired: kotlin.Boolean? = null,

    @SerialName("Selected")
    val selected: kotlin.Boolean? = null,

    @SerialName("IsPickup")
    val isPickup: kotlin.Int? = null,

    @SerialName("ZoneType")
    val zoneType: kotlin.String? = null,

    @SerialName("Intercom")
    val intercom: kotlin.String? = null

)
