package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Баланс бонусов участника
 */
@Serializable

data class LoyaltyBonusBalanceResponse (

    @SerialName(value = "points")
    val points: kotlin.Float,

    @SerialName(value = "pointsToExpire")
    val pointsToExpire: kotlin.Float,

    @Contextual @SerialName(value = "expirationDate")
    val expirationDate: java.time.OffsetDateTime?,

    @SerialName(value = "applicablePercent")
    val applicablePercent: kotlin.Int

)
