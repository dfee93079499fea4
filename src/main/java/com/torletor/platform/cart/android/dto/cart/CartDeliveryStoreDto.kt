/*
 * Wraps a single MarketDto decoded from the JSON key Market.
 */
package com.torletor.platform.cart.android.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreDto(
    @SerialName("Market")
    val market: MarketDto,
)
