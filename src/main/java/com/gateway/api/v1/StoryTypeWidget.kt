/*
 * Kotlinx-serializable value pairing a story id with a widget name, relation id and tag lists.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StoryTypeWidget(
    val relationId: Long,
    val name: String,
    val storyId: String,
    @Deprecated(message = "This property is deprecated.")
    val segments: List<String>,
    val tags: List<String>,
)
