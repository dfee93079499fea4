/*
 * Groups a possibly missing promo action with its goods list and categories.
 */
package com.torletor.platform.goods_action.legacy.domain

import com.torletor.platform.goods.entity.Category

data class PromoActionDetails(
    val promoAction: PromoAction?,
    val goods: ArrayList<PromoActionGoods>,
    val categories: ArrayList<Category>
)
