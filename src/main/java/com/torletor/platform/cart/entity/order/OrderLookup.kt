/*
 * Pairs a list of orders with a goods list that may be null.
 */
package com.torletor.platform.cart.entity.order

import com.torletor.platform.goods.entity.Goods

data class OrderLookup(
    val orderList: List<Order>,
    val goodsItemList: List<Goods>?
)
