/*
 * Pairs a required info block with a required url_path; decoding fails if either key is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SemUsePatternResponse(
    @SerialName(value = "info") val info: SemUsePatternResponseInfo,

    @SerialName(value = "url_path") val urlPath: String
)
