/*
 * Serializable pair of received and spent stamp counts; both keys are required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyStampsSummary (

    @SerialName(value = "received")
    val received: Int,

    @SerialName(value = "spent")
    val spent: Int

)
