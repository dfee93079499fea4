/*
 * Decodes a label and alias pair from the Label and Alias keys; both are required.
 */
package com.torletor.platform.cart.android.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketDto(
    @SerialName("Label") val label: String,
    @SerialName("Alias") val alias: String
)
