/*
 * Holds a landing payload as a list of blocks, (de)serialized by kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class LandingResponse(
    val blocks: List<LandingBlock>
)
