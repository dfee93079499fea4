/*
 * Serializable pair of stamp counts, one received and one debited.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are capitalized, unlike the Kotlin property names they map to.
 */
@Serializable
data class Stamps(

    @SerialName(value = "ReceivedStamps")
    val receivedStamps: Int,

    @SerialName(value = "DebitedStamps")
    val debitedStamps: Int
)
