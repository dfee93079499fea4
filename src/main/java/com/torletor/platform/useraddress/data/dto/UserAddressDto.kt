/*
 * Holds one user address in the JSON shape that kotlinx.serialization reads and writes. Each
 * property is bound by SerialName to a PascalCase key, so the Kotlin names can differ from the
 * wire names.
 */
package com.torletor.platform.useraddress.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but none has a default, so under the default Json settings each key
 * must still appear in the input, though its value may be null. A missing key makes decoding throw
 * MissingFieldException. Coordinates decode as Double, while fields such as house, flat and floor
 * numbers stay strings.
 */
@Serializable
data class UserAddressDto(
    @SerialName("Id")
    val id: Long?,
    @SerialName("TownId")
    val townId: String?,
    @SerialName("TownTitle")
    val townTitle: String?,
    @SerialName("DistrictId")
    val districtId: String?,
    @SerialName("District")
    val district: String?,
    @SerialName("Editable")
    val editable: Boolean?,
    @SerialName("StreetTitle")
    val streetTitle: String?,
    @SerialName("HouseNumber")
    val houseNumber: String?,
    @SerialName("HouseFrame")
    val houseFrame: String?,
    @SerialName("HouseBuilding")
    val houseBuilding: String?,
    @SerialName("FlatNumber")
    val flatNumber: String?,
    @SerialName("EntranceNumber")
    val entranceNumber: String?,
    @SerialName("FlatFloor")
    val flatFloor: String?,
    @SerialName("Phone")
    val phone: String?,
    @SerialName("Information")
    val information: String?,
    @SerialName("YandexLatitude")
    val yandexLatitude: Double?,
    @SerialName("YandexLongitude")
    val yandexLongitude: Double?,
    @SerialName("IsVacationHome")
    val isVacationHome: Boolean?,
    @SerialName("IsOffice")
    val isOffice: Boolean?,
    @SerialName("PassRequired")
    val passRequired: Boolean?,
    @SerialName("IsLastUsed")
    val isLastUsed: Boolean?,
    @SerialName("AddressCityAction")
    val addressCityAction: String?,
    @SerialName("Selected")
    val selected: Boolean?,
    @SerialName("ZoneType")
    val zoneType: String?,
    @SerialName("Intercom")
    val intercom: String?,
)
