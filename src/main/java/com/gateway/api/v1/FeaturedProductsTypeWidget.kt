/*
 * Serializable widget payload linking a relation id to optional catalog items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Items defaults to null, so input without items still decodes.
 */
@Serializable
data class FeaturedProductsTypeWidget(
    val relationId: Long,
    val items: List<CatalogItem>? = null
)
