package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingSourceMapper
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingSearchTextMapper

/**
 * Same wiring as the item adapter but keyed on recommendation-carousel clicks. The function
 * arguments are star-projected, so nothing here checks that they accept that click type.
 */
class CustomQuantityRecommendationMiddlewareAdapter(
    source: Function1<*, *>,
    goodsLookup: Function2<*, *, *>,
    quantityLookup: Function2<*, *, *>,
    navigation: Function1<*, *>,
    stateMapper: Function1<*, *>,
    searchText: SearchTextMapper,
    listingSearchText: ListingSearchTextMapper,
    listingSource: ListingSourceMapper,
    mask: Int
) : CustomQuantityMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick>(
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
