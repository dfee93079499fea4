package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param expirationDate Expiration date of a profile's stamps.
 */
@Serializable

data class LoyaltyProfileStamps (

    @SerialName(value = "points")
    val points: Int,

    @SerialName(value = "dailyLimit")
    val dailyLimit: Int,

    @SerialName(value = "totalLimit")
    val totalLimit: Int,

    @SerialName(value = "stampsCourse")
    val stampsCourse: Int,

    @Contextual
    @SerialName(value = "expirationDate")
    val expirationDate: OffsetDateTime? = null

)
