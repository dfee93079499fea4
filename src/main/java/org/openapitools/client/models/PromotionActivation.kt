/*
 * Pairs a promoId with an enabled flag for serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required.
 */
@Serializable
data class PromotionActivation(
    @SerialName("promoId") val promoId: String,
    @SerialName("enabled") val enabled: Boolean
)
