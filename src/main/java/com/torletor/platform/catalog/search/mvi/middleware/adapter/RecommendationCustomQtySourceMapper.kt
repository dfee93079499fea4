/*
 * Ignores the state and always reports the product-recommendation-on-search source for
 * custom-quantity requests from the carousel.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class RecommendationCustomQtySourceMapper : Function1<GoodsSearchState, CustomQtySource> {

    override fun invoke(state: GoodsSearchState) = CustomQtySource.PRODUCT_RECOMMEND_SEARCH
}
