/*
 * Groups a catalog item's discount and image badge lists; both are required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemBadges (
    val discount: List<CatalogBadge>,
    val image: List<CatalogBadge>
)
