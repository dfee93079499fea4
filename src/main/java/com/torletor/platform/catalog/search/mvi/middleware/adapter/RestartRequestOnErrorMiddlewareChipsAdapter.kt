package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware

/**
 * Implementation of [RestartRequestOnErrorMiddleware.ChipsAdapter] for the [GoodsSearchEffect]
 * and [GoodsSearchState].
 *
 */
public class RestartRequestOnErrorMiddlewareChipsAdapter(
    chipsMissing: (GoodsSearchState) -> Boolean = ChipsMissingPredicate(),
    chipsRequest: (GoodsSearchState) -> GoodsSearchEffect = ChipsRequestProvider(),
    chipsLoaded: (GoodsSearchState) -> Boolean = ChipsLoadedPredicate()
) :
    RestartRequestOnErrorMiddleware.ChipsAdapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.OnErrorButtonClicked>(
        chipsMissing,
        chipsRequest,
        chipsLoaded
    )
