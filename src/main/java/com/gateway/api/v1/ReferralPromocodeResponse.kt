/*
 * Holds a referral promo code payload for kotlinx.serialization, with referral and bonus amounts
 * kept as Long values.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only promocode uses its property name as the JSON key, and the two description fields become
 * null when their keys are missing.
 */
@Serializable
public data class ReferralPromocodeResponse(
    public val promocode: String,
    @SerialName("refferal_min_cost") public val refferalMinCost: Long,
    @SerialName("refferal_discount") public val refferalDiscount: Long,
    @SerialName("refferal_forward_message") public val refferalForwardMessage: String,
    @SerialName("bonus_discount") public val bonusDiscount: Long,
    @SerialName("refferal_description") public val refferalDescription: String? = null,
    @SerialName("bonus_description") public val bonusDescription: String? = null,
)
