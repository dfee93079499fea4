/*
 * Serializable payload that wraps a list of CatalogItem values for kotlinx.serialization encoding
 * and decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogSuggestionItemsResponse(
    val items: List<CatalogItem>
)
