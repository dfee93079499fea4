/*
 * Describes the JSON body of an update request that carries a location, with two required
 * coordinate strings and optional address, access and delivery details. kotlinx.serialization maps
 * each property to the JSON key named in its @SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only latitude and longitude have no default, so decoding fails if either key is missing. Every
 * other field falls back to null when absent. Whether those null fields are written out on
 * encoding depends on the Json instance's encodeDefaults setting.
 */
@Serializable
data class UpdateRequest (

    @SerialName(value = "latitude") val latitude : String,

    @SerialName(value = "longitude") val longitude : String,

    @SerialName(value = "townTitle") val townTitle : String? = null,

    @SerialName(value = "district") val district : String? = null,

    @SerialName(value = "houseNumber") val houseNumber : String? = null,

    @SerialName(value = "flatNumber") val flatNumber : String? = null,

    @SerialName(value = "streetTitle") val streetTitle : String? = null,

    @SerialName(value = "houseFrame") val houseFrame : String? = null,

    @SerialName(value = "houseBuilding") val houseBuilding : String? = null,

    @SerialName(value = "entranceNumber") val entranceNumber : String? = null,

    @SerialName(value = "flatFloor") val flatFloor : String? = null,

    @SerialName(value = "information") val information : String? = null,

    @SerialName(value = "isVacationHome") val isVacationHome : Boolean? = null,

    @SerialName(value = "isOffice") val isOffice : Boolean? = null,

    @SerialName(value = "passRequired") val passRequired : Boolean? = null,

    @SerialName(value = "isPickup") val isPickup : Boolean? = null,

    @SerialName(value = "zoneType") val zoneType : String? = null,

    @SerialName(value = "intercom") val intercom : String? = null

)
