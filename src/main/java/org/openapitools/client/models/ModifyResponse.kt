package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param cartList 购物车列表
 * @param cartLookup 购物车信息
 * @param goodsItemList 商品
 */


@Serializable

data class ModifyResponse (

    /* 购物车列表 */
    @SerialName(value = "CartList")
    val cartList: List<ModifyResponseCartListInner>? = null,

    /* 购物车信息 */
    @SerialName(value = "CartLookup")
    val cartLookup: List<Cart>? = null,

    /* 商品 */
    @SerialName(value = "GoodsItemList")
    val goodsItemList: List<CartGoodsItem>? = null

)
