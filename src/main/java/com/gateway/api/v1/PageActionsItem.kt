/*
 * Serializable page record carrying identifiers, names, images and marking strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires every key.
 */
@Serializable
data class PageActionsItem(
    val pageId: Long,
    val name: String,
    val slug: String,
    val slugName: String,
    val images: List<ImageWithPlatformFull>,
    val markingToken: String,
    val markingAdvertiser: String
)
