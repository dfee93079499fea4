/*
 * Lists the carousel analytics effects that GoodsCarouselLogic.reduceSpecific handles.
 * AddVisibleItems merges its pairs into the visible-items map, ClearVisibleItems empties that map,
 * and the remaining effects leave the state unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel

import kotlinx.collections.immutable.ImmutableList

sealed interface GoodsCarouselSpecificEffect {
    object Analytics {
        data class AddVisibleItems(val items: ImmutableList<Pair<String, Boolean>>) : GoodsCarouselSpecificEffect
        data object SendVisibleItems : GoodsCarouselSpecificEffect

        data object ClearVisibleItems : GoodsCarouselSpecificEffect

        data object CarouselPressed : GoodsCarouselSpecificEffect

        data object CarouselShown : GoodsCarouselSpecificEffect
    }
}
