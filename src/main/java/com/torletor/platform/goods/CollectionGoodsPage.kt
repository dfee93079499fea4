/*
 * One page of collection goods, with total count, offset and limit.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Goods

data class CollectionGoodsPage(
    val items: ArrayList<Goods>,
    val total: Int,
    val offset: Int,
    val limit: Int
)
