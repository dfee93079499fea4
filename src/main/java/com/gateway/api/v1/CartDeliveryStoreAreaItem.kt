/*
 * Describes one entry of the Area list, read from snake_case JSON keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as null.
 */
@Serializable
data class CartDeliveryStoreAreaItem(
    @SerialName("area_id")
    val areaId: String? = null,

    @SerialName("area_type")
    val areaType: String? = null,

    @SerialName("area_description")
    val areaDescription: String? = null
)
