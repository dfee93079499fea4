/*
 * Serializable quantity tier pairing a Long quantity and Long price with a Float percent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsQuantityDiscount(
    val quantity: Long,
    val price: Long,
    val percent: Float
)
