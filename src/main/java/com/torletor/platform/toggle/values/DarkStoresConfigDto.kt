/*
 * Gives the serialized shape of the dark-store configuration.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DarkStoresConfigDto(
    @SerialName("zoneValue") val darkStoresIds: List<DarkStoreConfigItemDto>?,
) {
    @Serializable
    data class DarkStoreConfigItemDto(
        @SerialName("darkstore") val id: String,
        val zoneName: String,
        val description: String,
    )
}
