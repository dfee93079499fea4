/*
 * Serializable model of one ordered product line, holding identifiers, display fields, numeric
 * price and quantity values, and two Boolean flags.
 */
package org.openapitools.client.models

@kotlinx.serialization.Serializable
data class UserOrderDetailsItem (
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
