/*
 * Serializable envelope for an order lookup reply: a shared REST header plus a body holding the
 * found orders and related goods items.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.dto.order.OrderDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderLookupResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: OrderLookupResponseBodyDto
) {

    /**
     * GoodsItemList can decode as null while OrderList cannot, so code reading goods must handle
     * null.
     */
    @Serializable
    data class OrderLookupResponseBodyDto(
        @SerialName("OrderList")
        val orderList: List<OrderDto>,
        @SerialName("GoodsItemList")
        val goods: List<GoodsItemDto>?
    )
}
