/*
 * Serializable cart line holding a SKU, name, quantity with unit, and optional weight and image
 * URLs.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null are optional when decoded, so input may omit them.
 */
@Serializable
data class SharedCartItem(
    val sku: String,
    val name: String,
    val quantity: Int,
    val unit: String,
    val weight: Int? = null,
    val imageUrl: String? = null,
    val imageBigUrl: String? = null,
    val imageSmallUrl: String? = null
)
