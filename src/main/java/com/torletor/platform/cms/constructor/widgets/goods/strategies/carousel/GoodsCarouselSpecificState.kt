/*
 * Carousel-specific goods state, holding a map of string keys to visibility flags that starts
 * empty.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel

data class GoodsCarouselSpecificState(
    val visibleItemsState: Map<String, Boolean> = emptyMap(),
)
