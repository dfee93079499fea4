/*
 * Binds the custom search hint middleware to goods search with replaceable default hooks. It
 * starts on Init, reads the store type from the user store in mission params, and wraps the
 * fetched hint in CustomSearchHintFetched.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class GetCustomSearchHintMiddlewareAdapter(
    shouldInit: (GoodsSearchEffect) -> Boolean = { effect -> effect is GoodsSearchEffect.Init },
    getStoreType: (GoodsSearchState) -> String? = UserStoreTypeSelector::invoke,
    buildSearchHintFetchedEffect: (String) -> GoodsSearchEffect = GoodsSearchEffect::CustomSearchHintFetched
) : GetCustomSearchHintMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    shouldInit,
    getStoreType,
    buildSearchHintFetchedEffect
)
