/*
 * Holds three optional lists under capitalized JSON names, and any list missing from the payload
 * decodes to null rather than to an empty list.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModifyResponse(
    @SerialName("CartList")
    val cartList: List<ModifyResponseCartListInner>? = null,
    @SerialName("CartLookup")
    val cartLookup: List<Cart>? = null,
    @SerialName("GoodsItemList")
    val goodsItemList: List<CartGoodsItem>? = null
)
