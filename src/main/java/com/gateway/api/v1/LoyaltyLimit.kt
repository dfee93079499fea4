/*
 * Serializable wrapper that carries one integer limit value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyLimit(
    val value: Int,
)
