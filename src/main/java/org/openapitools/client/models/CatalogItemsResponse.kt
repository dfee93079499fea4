/*
 * Holds one JSON response: a required list of catalog items and a required integer total.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsResponse (

    @SerialName(value = "items")
    val items: kotlin.collections.List<CatalogItem>,

    @SerialName(value = "total")
    val total: kotlin.Int

)
