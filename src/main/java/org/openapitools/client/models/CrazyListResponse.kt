/*
 * Holds an optional list of Item values and an optional disclaimer text, each null when its key is
 * absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CrazyListResponse (

    @SerialName(value = "crazyList")
    val crazyList: List<Item>? = null,

    @SerialName(value = "disclaimer")
    val disclaimer: String? = null

)
