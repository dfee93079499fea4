/*
 * Holds per-item visibility flags keyed by string, empty by default.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

data class FeaturedGoodsSpecificState(
    val visibleItemsState: Map<String, Boolean> = emptyMap()
)
