/*
 * Models a landing tile container block for kotlinx serialization, where the id and the desktop
 * and mobile flags are required and the rest are optional.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Input lacking id or either flag fails to decode, while absent optional fields become null.
 */
@Serializable
data class LandingTileContainerBlock (

    val id: String,
    val isForDesktop: kotlin.Boolean,
    val isForMobile: kotlin.Boolean,
    val title: kotlin.String? = null,
    val parentTileColor: kotlin.String? = null,

    val externalLink: kotlin.String? = null,
    val externalLinkName: kotlin.String? = null,
    val blocks: kotlin.collections.List<LandingTileContainerBlockItem>? = null

)
