/*
 * Holds a single Goods entity as a view-state value.
 */
package com.torletor.platform.goods.comments.all.viewstate

import com.torletor.platform.goods.entity.Goods

data class GoodsViewState(
    val goods: Goods
)
