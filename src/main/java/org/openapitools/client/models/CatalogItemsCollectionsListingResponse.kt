/*
 * Holds a catalog listing reply with items, a total count, collections, filter data and a
 * recommendation id; every field is required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsCollectionsListingResponse (

    val items: kotlin.collections.List<CatalogItem>,

    val total: kotlin.Int,

    val collections: kotlin.collections.List<CatalogCollection>,

    val filters: CatalogFilterResponse,

    val recommendationId: kotlin.String

)
