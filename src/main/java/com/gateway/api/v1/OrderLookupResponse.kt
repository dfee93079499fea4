/*
 * Holds an order lookup result as two lists, goods items and orders, read from the JSON keys
 * GoodsItemList and OrderList; neither has a default, so both keys are required.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class OrderLookupResponse(
    @SerialName(value = "GoodsItemList")
    public val goodsItemList: List<CartGoodsItem>,
    @SerialName(value = "OrderList")
    public val orderList: List<Order>
)
