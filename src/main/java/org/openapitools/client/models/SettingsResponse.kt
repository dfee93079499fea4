/*
 * Models a settings response with position limits, nominal limits and a list of nominal entries,
 * each read from the JSON key in its SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the six properties has a default value, so decoding fails if any key is missing.
 */
@Serializable
data class SettingsResponse (


    @SerialName("maxQuantityInPosition") val maxQuantityInPosition: kotlin.Int,

    @SerialName("maxPositions") val maxPositions: kotlin.Int,

    @SerialName("minNominal") val minNominal: kotlin.Int,

    @SerialName("maxNominal") val maxNominal: kotlin.Int,

    @SerialName("nominalStep") val nominalStep: kotlin.Int,

    @SerialName("nominals") val nominals: kotlin.collections.List<SettingsResponseNominalsInner>

)
