/*
 * Pairs a goods item with a flag requesting the favourites animation.
 */
package com.torletor.platform.favorites

import com.torletor.platform.goods.entity.Goods

data class GoodsWithAnimation(val favoritesAnimationRequired: Boolean, val goods: Goods)
