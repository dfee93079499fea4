/*
 * Models a catalog item's chips count, integer price and decimal percent.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding the percent field needs a contextual BigDecimal serializer to be registered.
 */
@Serializable
data class CatalogItemChipsPrice (
    val chips: Int,
    val price: Int,
    @Contextual val percent: BigDecimal
)
