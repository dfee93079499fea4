/*
 * Serializable referral response; isAvailable and referralType lack defaults, so decoding requires
 * them.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ReferralDescriptionResponse(
    val isAvailable: Boolean,
    val referralProgram: ReferralProgram?,
    val referralType: String
)
