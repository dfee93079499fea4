/*
 * Ignores the state and always reports the search source for custom-quantity requests from search
 * result items.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class SearchCustomQtySourceMapper : Function1<GoodsSearchState, CustomQtySource> {

    override fun invoke(state: GoodsSearchState) = CustomQtySource.SEARCH
}
