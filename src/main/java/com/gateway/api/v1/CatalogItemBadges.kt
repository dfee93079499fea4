/*
 * Holds two serializable lists of CatalogBadge, one under discount and one under image; neither
 * has a default, so input lacking either fails to decode.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemBadges(
    val discount: List<CatalogBadge>,
    val image: List<CatalogBadge>
)
