/*
 * Serializable model for position and nominal limits, each a required integer, plus a list of
 * nominal entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of these keys is absent from the input.
 */
@Serializable
data class SettingsResponse(

    @SerialName(value = "maxQuantityInPosition") val maxQuantityInPosition: kotlin.Int,

    @SerialName(value = "maxPositions") val maxPositions: kotlin.Int,

    @SerialName(value = "minNominal") val minNominal: kotlin.Int,

    @SerialName(value = "maxNominal") val maxNominal: kotlin.Int,

    @SerialName(value = "nominalStep") val nominalStep: kotlin.Int,

    @SerialName(value = "nominals") val nominals: kotlin.collections.List<SettingsResponseNominalsInner>

)
