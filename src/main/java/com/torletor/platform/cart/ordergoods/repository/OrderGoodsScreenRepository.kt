/*
 * Holds the last order, its offline details and its goods list in mutable nullable fields. Each
 * field is null until a caller assigns it.
 */
package com.torletor.platform.cart.ordergoods.repository

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderOfflineDetails
import com.torletor.platform.goods.entity.Goods

class OrderGoodsScreenRepository {
    var order: Order? = null
    var orderOfflineDetails: OrderOfflineDetails? = null
    var goodsItemList: List<Goods>? = null
}
