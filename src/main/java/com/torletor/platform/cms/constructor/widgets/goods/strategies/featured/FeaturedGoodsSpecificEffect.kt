/*
 * Defines the featured-products widget's effects, all grouped under Analytics: three plain
 * signals, plus one that clears and one that adds to the visible items that FeaturedGoodsLogic
 * tracks.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

import kotlinx.collections.immutable.ImmutableList

sealed interface FeaturedGoodsSpecificEffect {

    object Analytics {

        data object CarouselShown : FeaturedGoodsSpecificEffect

        data object CarouselPressed : FeaturedGoodsSpecificEffect

        data object SendVisibleItems : FeaturedGoodsSpecificEffect

        data object ClearVisibleItems : FeaturedGoodsSpecificEffect

        /**
         * Each pair becomes a map key and flag when merged, and on a duplicate key the last pair
         * wins.
         */
        data class AddVisibleItems(val items: ImmutableList<Pair<String, Boolean>>) :
            FeaturedGoodsSpecificEffect
    }
}
