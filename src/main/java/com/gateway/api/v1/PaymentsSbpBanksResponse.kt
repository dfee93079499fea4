/*
 * Serializable holder for two SBP bank lists under JSON keys top and all, both required when
 * decoding.
 */
package com.gateway.api.v1

import org.openapitools.client.models.SbpBank
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentsSbpBanksResponse(
    @SerialName("top") val top: List<SbpBank>,
    @SerialName("all") val all: List<SbpBank>
)
