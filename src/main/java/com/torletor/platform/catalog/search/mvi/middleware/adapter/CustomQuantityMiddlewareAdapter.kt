/*
 * Configures the shared custom-quantity middleware for clicks on search result items, supplying
 * the functions it calls to find the product, its in-cart count, the source and the query text.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The effect filter's filterIsInstance takes its target type from the third type argument, so only
 * item clicks reach the middleware.
 */
class CustomQuantityMiddlewareAdapter :
    CustomQuantityMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Items.CustomQtyClick>(
        effectFilter = { it.filterIsInstance() },
        goods = GoodsLookupMapper(),
        inCartCount = QuantityLookupMapper(),
        openBottomSheetEffect = CustomQtyNavigationMapper(),
        source = SearchCustomQtySourceMapper(),
        searchRequest = SearchTextMapper(),
    )
