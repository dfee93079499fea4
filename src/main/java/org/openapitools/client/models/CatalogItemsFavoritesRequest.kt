/*
 * Holds the optional category, filters, sort, paging limit and offset, and text query for a
 * catalog favorites request, serialized under the listed names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


/**
 * Every field defaults to null, so a caller sets only the criteria it needs.
 */
@Serializable

data class CatalogItemsFavoritesRequest (

    @SerialName("categoryId")
    val categoryId: kotlin.Int? = null,

    @SerialName("filters")
    val filters: CatalogFilterRequest? = null,

    @SerialName("sort")
    val sort: CatalogItemSort? = null,

    @SerialName("limit")
    val limit: kotlin.Int? = null,

    @SerialName("offset")
    val offset: kotlin.Int? = null,

    @SerialName("query")
    val query: kotlin.String? = null

)
