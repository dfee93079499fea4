/*
 * Serializable location record read from capitalized JSON keys; each field is optional and becomes
 * null when its key is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreCity(
    @SerialName("City")
    val city: String? = null,
    @SerialName("Area")
    val area: String? = null,
    @SerialName("Region")
    val region: String? = null,
)
