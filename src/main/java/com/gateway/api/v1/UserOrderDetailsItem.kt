/*
 * Serializable record of one order line item, holding catalog identifiers, display fields, price
 * and quantity as doubles, a weight flag, and favorite status.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderDetailsItem(
    val id: String,
    val slug: String,
    val name: String,
    val imageSmallUrl: String,
    val price: Double,
    val quantity: Double,
    val priceWeight: Double,
    val isWeight: Boolean,
    val positionValue: Double,
    val isInFavorite: Boolean
)
