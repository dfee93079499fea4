/*
 * Maps a JSON object with items, total, categories and filters keys onto one immutable value
 * through kotlinx.serialization. None of the four fields has a default, so decoding fails if any
 * key is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogFavoriteItemsResponse (

    @SerialName(value = "items")
    val items: kotlin.collections.List<CatalogItem>,

    @SerialName(value = "total")
    val total: kotlin.Int,

    @SerialName(value = "categories")
    val categories: kotlin.collections.List<CatalogCategory>,

    @SerialName(value = "filters")
    val filters: CatalogFilterResponse

)
