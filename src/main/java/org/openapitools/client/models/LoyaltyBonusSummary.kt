/*
 * Pairs the received and spent LoyaltyBonusValue amounts into one serializable summary, and both
 * keys are required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusSummary(

    @SerialName("received")
    val received: @Serializable LoyaltyBonusValue,

    @SerialName("spent")
    val spent: @Serializable LoyaltyBonusValue

)
