/*
 * Serializable container that carries a response as a list of blocks.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingResponse(
    val blocks: List<LandingBlock>
)
