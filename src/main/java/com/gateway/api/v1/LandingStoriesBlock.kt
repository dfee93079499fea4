/*
 * Serializable reference to a stories block, identified only by its id string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingStoriesBlock(
    val id: String,
)
