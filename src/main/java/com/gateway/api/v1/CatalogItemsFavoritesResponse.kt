/*
 * Serializable response of items, a total, categories and filters; with no defaults, decoding
 * needs every field.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesResponse(
    val items: List<CatalogItem>,
    val total: Int,
    val categories: List<CatalogCategory>,
    val filters: CatalogFilterResponse
)
