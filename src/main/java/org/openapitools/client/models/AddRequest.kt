/*
 * Describes a location record for kotlinx.serialization, with each Kotlin property bound to a
 * PascalCase JSON key through SerialName. Five string fields must be supplied; every other field
 * is nullable and defaults to null. Latitude and longitude are kept as strings, not numbers.
 * IsPickup is an Int, while the other flags are Booleans.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing required key such as TownTitle raises a serialization exception, while
 * missing optional keys fall back to null. When encoding, null defaults are left out unless the
 * Json instance sets encodeDefaults.
 */
@Serializable
data class AddRequest(
    // Базовые обязательные поля
    @SerialName("TownTitle") val townTitle: String,
    @SerialName("HouseNumber") val houseNumber: String,
    @SerialName("YandexLatitude") val yandexLatitude: String,
    @SerialName("YandexLongitude") val yandexLongitude: String,
    @SerialName("ZoneType") val zoneType: String,

    // Дополнительные поля (все nullable)
    @SerialName("TownId") val townId: String? = null,
    @SerialName("DistrictId") val districtId: String? = null,
    @SerialName("District") val district: String? = null,
    @SerialName("FlatNumber") val flatNumber: String? = null,
    @SerialName("StreetTitle") val streetTitle: String? = null,
    @SerialName("HouseFrame") val houseFrame: String? = null,
    @SerialName("HouseBuilding") val houseBuilding: String? = null,
    @SerialName("EntranceNumber") val entranceNumber: String? = null,
    @SerialName("FlatFloor") val flatFloor: String? = null,
    @SerialName("Phone") val phone: String? = null,
    @SerialName("Information") val information: String? = null,

    // Флаги (все nullable)
    @SerialName("IsVacationHome") val isVacationHome: Boolean? = null,
    @SerialName("IsOffice") val isOffice: Boolean? = null,
    @SerialName("PassRequired") val passRequired: Boolean? = null,

    // Прочие поля (все nullable)
    @SerialName("Selected") val selected: Boolean? = null,
    @SerialName("IsPickup") val isPickup: Int? = null,
    @SerialName("Intercom") val intercom: String? = null,
    @SerialName("Editable") val editable: Boolean? = null
)
