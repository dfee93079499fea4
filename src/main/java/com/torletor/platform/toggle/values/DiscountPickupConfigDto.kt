/*
 * Decodes a nested object where the key discount_pickup wraps a boolean display flag and a string
 * value.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountPickupConfigDto(
    @SerialName("discount_pickup")
    val discountPickup: DiscountPickupDto
) {
    @Serializable
    data class DiscountPickupDto(
        @SerialName("display_discount")
        val displayDiscount: Boolean,
        val value: String
    )
}
