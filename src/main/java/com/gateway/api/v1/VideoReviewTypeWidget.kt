/*
 * Serializable pair of a Long relation id and a name.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class VideoReviewTypeWidget (
    val relationId: Long,
    val name: String
)
