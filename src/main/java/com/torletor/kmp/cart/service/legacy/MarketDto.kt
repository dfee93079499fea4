/*
 * Holds a market's label and alias, serialized under the capitalized names "Label" and "Alias".
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either serialized name is absent.
 */
@Serializable
data class MarketDto(
    @SerialName("Label") val label: String,
    @SerialName("Alias") val alias: String,
)
