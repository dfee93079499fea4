/*
 * Builds the visible-items analytics adapter for goods search from the small pieces in this
 * package: the effect filter, the visible items and recommendation id selectors, the analytics
 * lambda and the clear effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

/**
 * The source lambda returns 0 no matter what it is given.
 */
class SendVisibleItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics,
    arguments: GoodsSearchArguments
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsSearchEffect,
    GoodsSearchState,
    GoodsSearchEffect.SendVisibleItemsAnalytics>
    (
    SendVisibleItemsAnalyticsFilter(),
    VisibleItemsSelector(),
    RecommendationIdSelector(),
    source = { 0 },
    log = SendVisibleItemsAnalyticsLambda(analytics, arguments),
    clearEffect = ClearVisibleItemsFunction()
)
