/*
 * Carries an image's id, URL, width and height as a serializable value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val id: Long,
    val url: String,
    val width: Long,
    val height: Long
)
