/*
 * Serializable pairing of a goods item id with its quantity.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.Serializable

@Serializable
data class ItemsDto(
    val goodsItemId: String,
    val quantity: Int
)
