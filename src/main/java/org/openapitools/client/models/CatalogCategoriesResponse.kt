/*
 * Holds the CatalogCategory items under the JSON key "categories", which is required, though the
 * list may be empty.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CatalogCategoriesResponse (

    @SerialName(value = "categories") val categories: kotlin.collections.List<CatalogCategory>

)
