/*
 * Holds one slider block with its id, auto-change flag, ordered items and an optional gaId.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * When decoding, only gaId may be absent, and it then defaults to null.
 */
@Serializable

data class LandingSliderBlock (

    val id: kotlin.String,

    val autoChangeImages: kotlin.Boolean,

    val blocks: kotlin.collections.List<LandingSliderBlockItem>,

    val gaId: kotlin.String? = null

) 

{


}
