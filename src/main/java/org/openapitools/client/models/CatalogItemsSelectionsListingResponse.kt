/*
 * Holds catalog items with a total, selection groups, filters and a recommendation id.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless the input has every field.
 */
@Serializable

data class CatalogItemsSelectionsListingResponse (

    val items: kotlin.collections.List<CatalogItem>,

    val total: kotlin.Int,

    val selectionGroups: kotlin.collections.List<CatalogSelectionGroup>,

    val filters: CatalogFilterResponse,

    val recommendationId: kotlin.String

)
