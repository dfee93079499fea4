/*
 * Carries two permission flags, each paired with a text reason, read from capitalized serialized
 * keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes without error.
 */
@Serializable
data class PrepayChangeOpportunity(
    @SerialName("CancelAllowed") val cancelAllowed: Boolean? = null,
    @SerialName("CancelDenyReason") val cancelDenyReason: String? = null,
    @SerialName("StartAllowed") val startAllowed: Boolean? = null,
    @SerialName("StartDenyReason") val startDenyReason: String? = null
)
