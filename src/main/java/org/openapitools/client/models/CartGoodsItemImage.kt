/*
 * Holds the image URLs of a cart goods item, decoded from JSON with kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ResampleUrl is required when decoding; the other URLs fall back to null when their keys are
 * absent.
 */
@Serializable

data class CartGoodsItemImage (

    @SerialName(value = "ResampleUrl")
    val resampleUrl: kotlin.String,

    @SerialName(value = "SmallUrl")
    val smallUrl: kotlin.String? = null,

    @SerialName(value = "BigUrl")
    val bigUrl: kotlin.String? = null,

    @SerialName(value = "ResampleWebpUrl")
    val resampleWebpUrl: kotlin.String? = null

)
