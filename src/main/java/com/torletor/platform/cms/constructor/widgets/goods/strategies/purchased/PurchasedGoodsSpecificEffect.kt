/*
 * Declares the purchased-products widget's own effects, all grouped under Analytics, which
 * PurchasedGoodsLogic reduces.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

import kotlinx.collections.immutable.ImmutableList

sealed interface PurchasedGoodsSpecificEffect {

    object Analytics {
        /**
         * Each pair holds a String key and a Boolean.
         */
        data class AddVisibleItems(val items: ImmutableList<Pair<String, Boolean>>) : PurchasedGoodsSpecificEffect
        data object ClearVisibleItems : PurchasedGoodsSpecificEffect
        data object SendVisibleItems : PurchasedGoodsSpecificEffect

        data object CarouselShown : PurchasedGoodsSpecificEffect

        data object CarouselPressed : PurchasedGoodsSpecificEffect
    }
}
