/*
 * Serializable price breakdown that pairs a title with its ordered list of rows.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class CatalogItemPriceInfo (

    val title: String,
    val rows: kotlin.collections.List<CatalogItemPriceInfoRow>

)
{
    companion object {
        /**
         * Shared placeholder instance with a blank title and no rows.
         */
        val empty = CatalogItemPriceInfo("", emptyList())
    }
}
