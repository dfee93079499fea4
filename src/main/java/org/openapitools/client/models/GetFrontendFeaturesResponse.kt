/*
 * Decodes a JSON object whose required "features" array becomes a list of
 * GetFrontendFeaturesFeature elements.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetFrontendFeaturesResponse (

    @SerialName(value = "features")
    val features: List<GetFrontendFeaturesFeature>

)
