/*
 * Serializable record pairing a text with its author's name, position and image.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Author(
    val text: String,
    val authorName: String,
    val authorPosition: String,
    val image: String,
)
