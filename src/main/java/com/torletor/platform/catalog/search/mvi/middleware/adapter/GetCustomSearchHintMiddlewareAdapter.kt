package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.useraddress.data.StoreType

/**
 * Forwards the three functions unchanged. The types allow getStoreType and
 * buildSearchHintFetchedEffect to return null.
 */
class GetCustomSearchHintMiddlewareAdapter(
    shouldInit: (GoodsSearchEffect) -> Boolean,
    getStoreType: (GoodsSearchState) -> StoreType?,
    buildSearchHintFetchedEffect: (String) -> GoodsSearchEffect?
) : GetCustomSearchHintMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    shouldInit,
    getStoreType,
    buildSearchHintFetchedEffect
)
