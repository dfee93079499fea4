/*
 * Serializable model pairing a relation ID with an optional list of catalog items.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * items defaults to null, so decoding succeeds when the key is absent; relationId must be present.
 */
@Serializable

data class FeaturedProductsTypeWidget (

    @SerialName("relationId")
    val relationId: Long,

    @SerialName("items")
    val items: List<CatalogItem>? = null

)
