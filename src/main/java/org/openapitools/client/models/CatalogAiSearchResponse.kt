/*
 * Decoded response of a catalog AI search; neither list has a default, so a payload missing either
 * key fails to decode.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogAiSearchResponse(

    @SerialName(value = "items")
    val items: kotlin.collections.List<CatalogItem>,

    @SerialName(value = "processedQueries")
    val processedQueries: kotlin.collections.List<kotlin.String>

)
