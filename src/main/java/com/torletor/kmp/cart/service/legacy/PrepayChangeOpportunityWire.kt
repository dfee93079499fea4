/*
 * Decodes, via kotlinx.serialization, whether cancel and start are allowed, each paired with a
 * reason string.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both reasons may be null; both allowed flags must be present.
 */
@Serializable
data class PrepayChangeOpportunityWire(
    @SerialName("CancelAllowed") val cancelAllowed: Boolean,
    @SerialName("CancelDenyReason") val cancelDenyReason: String?,
    @SerialName("StartAllowed") val startAllowed: Boolean,
    @SerialName("StartDenyReason") val startDenyReason: String?,
)
