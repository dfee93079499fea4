package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingSourceMapper
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingSearchTextMapper

/**
 * Binds the shared custom-quantity middleware to search-result item clicks. Every argument is
 * passed to the base adapter unchanged and in the same order; the star-projected functions are not
 * type-checked here.
 */
class CustomQuantityMiddlewareAdapter(
    source: Function1<*, *>,
    goodsLookup: Function2<*, *, *>,
    quantityLookup: Function2<*, *, *>,
    navigation: Function1<*, *>,
    stateMapper: Function1<*, *>,
    searchText: SearchTextMapper,
    listingSearchText: ListingSearchTextMapper,
    listingSource: ListingSourceMapper,
    mask: Int
) : CustomQuantityMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Items.CustomQtyClick>(
    source,
    goodsLookup,
    quantityLookup,
    navigation,
    stateMapper,
    searchText,
    listingSearchText,
    listingSource,
    mask
)
