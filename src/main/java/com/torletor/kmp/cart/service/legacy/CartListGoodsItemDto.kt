/*
 * Carries one cart goods entry decoded from JSON; GoodsItemId is required, while a missing IsAuto
 * or Actions becomes null.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartListGoodsItemDto(
    @SerialName("GoodsItemId")
    val goodsItemId: String,
    @SerialName("IsAuto")
    val isAuto: Boolean? = null,
    @SerialName("Actions")
    val actions: List<String>? = null,
)
