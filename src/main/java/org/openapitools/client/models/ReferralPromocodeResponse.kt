/*
 * Holds a referral promocode payload for kotlinx.serialization, mapping each snake_case JSON key
 * to a property; promocode has no SerialName, so its key is the property name itself.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five properties without defaults must appear in the JSON or decoding fails; both
 * descriptions may be missing and then stay null.
 */
@Serializable
data class ReferralPromocodeResponse (

    val promocode: String,

    @SerialName(value = "refferal_min_cost")
    val refferalMinCost: Long,

    @SerialName(value = "refferal_discount")
    val refferalDiscount: Long,

    @SerialName(value = "refferal_forward_message")
    val refferalForwardMessage: String,

    @SerialName(value = "bonus_discount")
    val bonusDiscount: Long,

    @SerialName(value = "refferal_description")
    val refferalDescription: String? = null,

    @SerialName(value = "bonus_description")
    val bonusDescription: String? = null

)
