/*
 * Holds visible-item analytics by string key, starting empty by default.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

data class SelectionGoodsSpecificState(
    val visibleItemsState: Map<String, SelectionVisibleAnalytics> = emptyMap()
)
