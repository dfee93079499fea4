/*
 * Serializable response holding a list of landing content promo blocks.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails when "blocks" is absent, since it has no default.
 */
@Serializable

data class LandingContentPromoResponse (

    val blocks: kotlin.collections.List<LandingContentPromoItem>

)
