package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Object share cart item
 * @param sku item sku
 * @param quantity item quantity
 */
@Serializable
data class ShareCartItem(

    val sku: String,

    val quantity: Int,
)
