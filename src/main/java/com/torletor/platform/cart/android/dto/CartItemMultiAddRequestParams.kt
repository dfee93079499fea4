/*
 * Holds the serializable params for a multi-add call: items, an optional pageView and a return
 * block.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If omitted, pageView defaults to null and cartReturn to a fresh ReturnDto, serialized under the
 * key "return".
 */
@Serializable
data class CartItemMultiAddRequestParams(
    @SerialName("items")
    val items: List<ItemsDto>,

    @SerialName("pageView")
    val pageView: String? = null,

    @SerialName("return")
    val cartReturn: ReturnDto = ReturnDto()
)
