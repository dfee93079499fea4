package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

/**
 * Arguments are positional: both selectors have type (GoodsSearchState) -> Any?, so swapping
 * VisibleItemsSelector and RecommendationIdSelector would still compile.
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
    SendVisibleItemsAnalyticsLambda(analytics, arguments),
    ClearVisibleItemsFunction()
)
