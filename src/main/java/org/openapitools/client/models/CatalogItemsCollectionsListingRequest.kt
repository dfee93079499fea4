/*
 * Request to list the items of one collection; only collectionId is required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsCollectionsListingRequest(

    val collectionId: Int,

    val filters: CatalogFilterRequest? = null,

    val sort: CatalogItemSort? = null,

    val limit: Int? = null,

    val offset: Int? = null

)
