package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.entity.order.OrderLookup
import org.openapitools.client.models.OrderLookupResponse

/**
 * Both lists are mapped one to one and keep their order.
 */
fun OrderLookupResponse.toDomain(): OrderLookup {
    val orders = this.orderList.map { it.toDomain() }
    val goods = this.goodsItemList.map { it.toDomain() }
    return OrderLookup(
        goodsItemList = goods,
        orderList = orders
    )
}
