/*
 * Tells whether a prepayment may be cancelled or started, with each flag paired with a nullable
 * reason.
 */
package com.torletor.platform.cart.android.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four keys are required, and only the two reasons accept null.
 */
@Serializable
data class PrepayChangeOpportunityDto(
    @SerialName("CancelAllowed")
    val cancelAllowed: Boolean,
    @SerialName("CancelDenyReason")
    val cancelDenyReason: String?,
    @SerialName("StartAllowed")
    val startAllowed: Boolean,
    @SerialName("StartDenyReason")
    val startDenyReason: String?
)
