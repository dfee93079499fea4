/*
 * Serializable model holding an id and its ordered button menu items.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LandingButtonMenuBlock(
        val id: String,
        val blocks: List<LandingButtonMenuBlockItem>
)
