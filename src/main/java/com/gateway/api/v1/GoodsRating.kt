/*
 * Immutable serializable pair of a fractional rate and an integer vote count.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsRating(
    val rate: Float,
    val votes: Int,
)
