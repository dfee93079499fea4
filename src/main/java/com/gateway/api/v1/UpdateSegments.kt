/*
 * Wraps UpdateSegment items under the JSON key "segments", which @Required forces to be present
 * when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSegments(
    @SerialName(value = "segments") @Required val segments: List<UpdateSegment>
)
