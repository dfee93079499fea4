/*
 * Serializable image record with an id, a position and five string fields, none with defaults, so
 * decoding requires every key.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GoodsImage (
    val id: Int,
    val position: Int,
    val original: String,
    val large: String,
    val medium: String,
    val preview: String,
    val icon: String
)
