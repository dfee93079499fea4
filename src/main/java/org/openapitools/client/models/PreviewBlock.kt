/*
 * Pairs a total count with a list of block items.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding requires both keys.
 */
@Serializable

data class PreviewBlock (

    @SerialName("total")
    val total: kotlin.Int,

    @SerialName("blocks")
    val blocks: kotlin.collections.List<PreviewBlockItem>

)
