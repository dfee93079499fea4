/*
 * Holds a referral promocode with its referral and bonus discount terms and a forward message,
 * mapped to snake_case JSON keys through kotlinx.serialization.
 */
package com.torletor.platform.user.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only promocode keeps its Kotlin name as its JSON key, and only the two description fields accept
 * null.
 */
@Serializable
data class RefferalPromocodeResponseDto(
    val promocode: String,
    @SerialName("refferal_min_cost")
    val refferalMinCost: Int,
    @SerialName("refferal_discount")
    val refferalDiscount: Int,

    @SerialName("refferal_description")
    val refferalDescription: String?,
    @SerialName("bonus_discount")
    val bonusDiscount: Int,
    @SerialName("bonus_description")
    val bonusDescription: String?,

    @SerialName("refferal_forward_message")
    val refferalForwardMessage: String,
)
