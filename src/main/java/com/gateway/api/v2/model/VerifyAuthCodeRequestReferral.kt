/*
 * Carries optional campaignId and externalId strings as serializable JSON data.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON missing either key still decodes.
 */
@Serializable

data class VerifyAuthCodeRequestReferral (

    @SerialName(value = "campaignId") val campaignId: kotlin.String? = null,

    @SerialName(value = "externalId") val externalId: kotlin.String? = null

)
