package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods

internal fun Goods.asCartItem(): GoodsWithAnimation = GoodsWithAnimation(false, this)
