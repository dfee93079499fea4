package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Request to retrieve catalog items from a specific selection/selection group.
 *
 * @property selectionId ID of the catalog selection
 * @property selectionGroupId ID of the selection group within the selection (optional)
 * @property filters Filters to apply to catalog items
 * @property sort Sorting options
 * @property limit Maximum number of items to return
 * @property offset Number of items to skip
 */
@Serializable
data class CatalogItemsSelectionsListingRequest(
    val selectionId: Int,
    val selectionGroupId: Int? = null,
    val filters: CatalogFilterRequest? = null,
    val sort: CatalogItemSort? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
