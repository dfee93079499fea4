/*
 * Serializable body with one required integer item id; decoding fails if the field is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesAddRequest(
    val itemId: Int
)
