/*
 * Serializable request body carrying only a single whole-number Long value.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusAddRequest(
    val value: Long,
)
