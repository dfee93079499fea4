/*
 * Wraps a list of blocks in one response body for kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLandingContentCrazyPromoBlocksResponse(
    val blocks: List<LandingContentCrazyPromoBlock>,
)
