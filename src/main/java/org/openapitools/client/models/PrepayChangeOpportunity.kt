/*
 * Holds decoded cancel and start permissions, each nullable Boolean flag paired with a deny-reason
 * string.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any absent JSON key decodes without error.
 */
@Serializable

data class PrepayChangeOpportunity (

    @SerialName("CancelAllowed")
    val cancelAllowed: kotlin.Boolean? = null,

    @SerialName("CancelDenyReason")
    val cancelDenyReason: kotlin.String? = null,

    @SerialName("StartAllowed")
    val startAllowed: kotlin.Boolean? = null,

    @SerialName("StartDenyReason")
    val startDenyReason: kotlin.String? = null

)
