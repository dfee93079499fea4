/*
 * Serializable wrapper whose only field maps string keys to string values.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SegmentsStoryResponse(
        val placeholder: Map<String, String>
)
