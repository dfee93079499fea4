/*
 * Holds the page visit source and place used when opening the goods action list.
 */
package com.torletor.platform.goods_action.model

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

data class GoodsActionListArguments(
    val source: PageVisitSource,
    val place: GoodsActionPlace
)
