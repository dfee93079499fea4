/*
 * Configures the shared AppliedFiltersMiddleware for the goods listing by supplying state readers
 * and the effects it should emit.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * The screen uuid is read directly from the state. One Request instance is built when this adapter
 * is constructed.
 */
internal class AppliedFiltersMiddlewareAdapter : AppliedFiltersMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    screenUuid = { it.screenUuid },
    isFirstPageLoading = FirstPageLoadingSelector(),
    applyNewFiltersEffect = ApplyNewFiltersFactory,
    applyCategory = null,
    requestFirstPageEffect = GoodsListingEffect.Items.FirstPage.Request()
)
