/*
 * Holds image URLs for a cart goods item: decoding requires the "ResampleUrl" key, while the other
 * three may be missing and then stay null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemImage(
    @SerialName("ResampleUrl") val resampleUrl: String,
    @SerialName("SmallUrl") val smallUrl: String? = null,
    @SerialName("BigUrl") val bigUrl: String? = null,
    @SerialName("ResampleWebpUrl") val resampleWebpUrl: String? = null,
)
