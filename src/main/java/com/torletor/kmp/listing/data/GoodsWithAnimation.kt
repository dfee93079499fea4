/*
 * Pairs a goods item with a flag requiring its favorites animation.
 */
package com.torletor.kmp.listing.data

import com.torletor.kmp.goods.Goods

data class GoodsWithAnimation(
    val favoritesAnimationRequired: Boolean,
    val goods: Goods,
)
