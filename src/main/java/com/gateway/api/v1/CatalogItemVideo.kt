/*
 * Serializable video entry with id, position, URL and extension, all required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemVideo(
    val id: Int,
    val position: Int,
    val url: String,
    val extension: String
)
