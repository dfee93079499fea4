/*
 * Builds the JSON request for listing the catalog items of one selection, with an optional group,
 * filters, sort and paging.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only selectionId must be given; every other field defaults to null when it is not passed.
 */
@Serializable
data class CatalogItemsSelectionsListingRequest (

    @SerialName(value = "selectionId")
    val selectionId: kotlin.Int,

    @SerialName(value = "selectionGroupId")
    val selectionGroupId: kotlin.Int? = null,

    @SerialName(value = "filters")
    val filters: CatalogFilterRequest? = null,

    @SerialName(value = "sort")
    val sort: CatalogItemSort? = null,

    @SerialName(value = "limit")
    val limit: kotlin.Int? = null,

    @SerialName(value = "offset")
    val offset: kotlin.Int? = null

)
