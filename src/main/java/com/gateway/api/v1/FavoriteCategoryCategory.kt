/*
 * Serializable pair of category id and image URL; decoding fails if either is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteCategoryCategory(
    val id: String,
    val imageUrl: String
)
