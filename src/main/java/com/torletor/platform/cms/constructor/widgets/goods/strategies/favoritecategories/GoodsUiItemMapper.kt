package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.asCartItem
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods

object GoodsUiItemMapper {
    fun map(goods: Goods): GoodsWithAnimation = goods.asCartItem()
}
