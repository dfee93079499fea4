/*
 * Configures the shared custom-quantity middleware for clicks in the search screen's
 * recommendations carousel, looking the product up in the recommendation list rather than the
 * search results.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The in-cart count lambda reads the same local goods map as QuantityLookupMapper, giving 0 when
 * the product has no entry or no count.
 */
class CustomQuantityRecommendationMiddlewareAdapter :
    CustomQuantityMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick>(
        effectFilter = { it.filterIsInstance() },
        goods = RecommendationGoodsLookupMapper(),
        inCartCount = { click, state -> state.goodsItemsState.localGoods[click.goodsId]?.goodsCount?.count ?: 0 },
        openBottomSheetEffect = RecommendationCustomQtyNavigationMapper(),
        source = RecommendationCustomQtySourceMapper(),
        searchRequest = SearchTextMapper(),
    )
