/*
 * Decodes one cart list goods item from JSON; only GoodsItemId must be present.
 */
package com.torletor.platform.cart.android.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing IsAuto or Actions key decodes as null.
 */
@Serializable
data class CartListGoodsItemDto(
    @SerialName("GoodsItemId")
    val goodsItemId: String,
    @SerialName("IsAuto")
    val isAuto: Boolean? = null,
    @SerialName("Actions")
    val actions: List<String>? = null,
)
