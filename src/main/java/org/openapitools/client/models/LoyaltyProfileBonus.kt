package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param points Баллов доступно
 * @param expirationDate Срок действия ближайших баллов
 * @param pointsToExpire Баллов сгорает
 */
@Serializable

data class LoyaltyProfileBonus (

    /* Баллов доступно */
    @SerialName(value = "points") val points: kotlin.Float,

    /* Срок действия ближайших баллов */
    @SerialName(value = "expirationDate") @Contextual val expirationDate: java.time.OffsetDateTime?,

    /* Баллов сгорает */
    @SerialName(value = "pointsToExpire") val pointsToExpire: kotlin.Float

)
