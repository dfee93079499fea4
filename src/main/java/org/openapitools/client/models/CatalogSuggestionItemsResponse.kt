/*
 * Wraps suggested CatalogItem entries in a required list field, which may be empty.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogSuggestionItemsResponse (

    val items: List<CatalogItem>

)
