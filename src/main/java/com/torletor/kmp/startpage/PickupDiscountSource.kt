/*
 * Serializable wrapper that reads the "discount_pickup" JSON object into DiscountPickupSource.
 */
package com.torletor.kmp.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupDiscountSource(
    @SerialName("discount_pickup") val discountPickup: DiscountPickupSource,
)
