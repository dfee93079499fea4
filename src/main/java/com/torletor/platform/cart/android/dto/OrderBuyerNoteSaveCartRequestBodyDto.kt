/*
 * Holds the buyer note text, written under the JSON key Text.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderBuyerNoteSaveCartRequestBodyDto(
    @SerialName("Text") val text: String,
)
