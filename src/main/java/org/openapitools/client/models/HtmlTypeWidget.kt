/*
 * Describes a widget by relationId and name, with its Asset entries as a JSON list.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields must appear when decoding.
 */
@Serializable

data class HtmlTypeWidget (

    @SerialName(value = "relationId")
    val relationId: kotlin.Long,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "assets")
    val assets: kotlin.collections.List<Asset>

)
