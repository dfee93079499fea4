/*
 * Serializable search response returning a CatalogItem list alongside the processed query strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogAiSearchResponse(
    val items: List<CatalogItem>,
    val processedQueries: List<String>,
)
