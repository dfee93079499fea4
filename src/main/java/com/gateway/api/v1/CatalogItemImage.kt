/*
 * Serializable record of one catalog item image: an id, a position and five named string variants.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemImage(
    val id: Int,
    val position: Int,
    val original: String,
    val large: String,
    val medium: String,
    val preview: String,
    val icon: String
)
