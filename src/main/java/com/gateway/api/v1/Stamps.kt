/*
 * Serializable received and debited stamp counts; both keys are required, and decoding fails if
 * either is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Stamps(
    @SerialName("ReceivedStamps")
    val receivedStamps: Int,
    @SerialName("DebitedStamps")
    val debitedStamps: Int
)
