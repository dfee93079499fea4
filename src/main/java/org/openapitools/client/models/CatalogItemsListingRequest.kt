/*
 * Holds optional criteria for listing catalog items (ids, category, text query, filters, sort, and
 * limit/offset paging) as a request body that kotlinx.serialization can encode.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so callers set only the criteria they need.
 */
@Serializable

data class CatalogItemsListingRequest (

    @SerialName(value = "ids") val ids: List<Int>? = null,

    @SerialName(value = "categoryId") val categoryId: Int? = null,

    @SerialName(value = "query") val query: String? = null,

    @SerialName(value = "filters") val filters: CatalogFilterRequest? = null,

    @SerialName(value = "sort") val sort: CatalogItemSort? = null,

    @SerialName(value = "limit") val limit: Int? = null,

    @SerialName(value = "offset") val offset: Int? = null

)
