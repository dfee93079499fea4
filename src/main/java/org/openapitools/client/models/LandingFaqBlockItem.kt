/*
 * Models one FAQ entry for kotlinx.serialization: questionTag and blocks must be present when
 * decoding, while a missing title becomes null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LandingFaqBlockItem (

    @SerialName(value = "questionTag")
    val questionTag: kotlin.String,

    @SerialName(value = "blocks")
    val blocks: kotlin.collections.List<LandingFaqBlockItemInner>,

    @SerialName(value = "title")
    val title: kotlin.String? = null

)
