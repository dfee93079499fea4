/*
 * Decodes a JSON object whose Market key holds a single MarketDto.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreDto(
    @SerialName("Market") val market: MarketDto,
)
