/*
 * Serializable data holder carrying a bonus amount as a number and two strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusValue(
    val value: Double,
    val integerPart: String,
    val fractionPart: String,
)
