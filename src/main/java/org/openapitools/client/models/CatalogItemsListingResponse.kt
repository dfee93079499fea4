/*
 * Carries catalog items with a total, categories, filters and a recommendation id for
 * serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is absent.
 */
@Serializable
data class CatalogItemsListingResponse (

    val items: List<CatalogItem>,
    val total: Int,
    val categories: List<CatalogCategory>,
    val filters: CatalogFilterResponse,
    val recommendationId: String

)
