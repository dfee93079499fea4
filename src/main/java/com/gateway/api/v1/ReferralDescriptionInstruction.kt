/*
 * Serializable referral instruction with an optional icon and step; absent fields decode as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ReferralDescriptionInstruction(
    val icon: String? = null,
    val step: String? = null
)
