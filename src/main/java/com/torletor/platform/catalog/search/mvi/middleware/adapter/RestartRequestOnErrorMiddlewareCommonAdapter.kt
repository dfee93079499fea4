package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [RestartRequestOnErrorMiddleware.CommonAdapter] for the [GoodsSearchEffect]
 * and [GoodsSearchState].
 *
 */
public class RestartRequestOnErrorMiddlewareCommonAdapter(
    errorButtonClickFilter: (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.OnErrorButtonClicked> = ErrorButtonClickFilter,
    firstPageRequest: (GoodsSearchState) -> GoodsSearchEffect = FirstPageRequestProvider(),
    effect: GoodsSearchEffect
) :
    RestartRequestOnErrorMiddleware.CommonAdapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.OnErrorButtonClicked>(
        errorButtonClickFilter,
        firstPageRequest,
        effect
    )
