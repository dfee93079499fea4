/*
 * Wraps the list of promo blocks read from a JSON object's "blocks" field.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property has no default, so decoding fails when the "blocks" key is missing.
 */
@Serializable

data class GetLandingContentCrazyPromoBlocksResponse(

    @SerialName(value = "blocks") val blocks: kotlin.collections.List<LandingContentCrazyPromoBlock>

)
