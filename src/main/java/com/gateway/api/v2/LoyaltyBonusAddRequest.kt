/*
 * Serializable request body with a single required Long value, which has no default.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusAddRequest(
    val value: Long
)
