/*
 * Serializable request body carrying a single required integer item id.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesAddRequest (

    val itemId: kotlin.Int
)
