/*
 * Carries goods items and orders; neither list has a default, so both JSON keys must appear.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

public data class OrderLookupResponse (
    @SerialName(value = "GoodsItemList")
    val goodsItemList: kotlin.collections.List<CartGoodsItem>,
    @SerialName(value = "OrderList")
    val orderList: kotlin.collections.List<Order>
)
