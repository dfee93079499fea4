/*
 * Binds the shared next-page decision middleware to this screen's effect and state types by
 * passing each argument on under the base Adapter's named parameter. The trigger check picks which
 * effects are considered, and the selectors read loaded and total counts, first-page loading and
 * the already-requested flag from state. nextPageEffect is passed through as given.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

internal class DecideGetNextPageGoodsMiddlewareAdapter(
    nextPageTriggerCheck: (ActionDetailEffect) -> Boolean,
    loadedItemsCountSelector: (ActionDetailState) -> Int,
    totalItemsCountSelector: (ActionDetailState) -> Int,
    firstPageLoadingSelector: (ActionDetailState) -> Boolean,
    nextPageRequestedSelector: (ActionDetailEffect, ActionDetailState) -> Boolean,
    nextPageEffect: ActionDetailEffect,
) : DecideGetNextPageGoodsMiddleware.Adapter<ActionDetailEffect, ActionDetailState>(
    effectFilter = nextPageTriggerCheck,
    loadedItemsCount = loadedItemsCountSelector,
    totalItemsCount = totalItemsCountSelector,
    isFirstPageLoading = firstPageLoadingSelector,
    isNextPageHasAlreadyBeenRequested = nextPageRequestedSelector,
    nextPageEffect = nextPageEffect,
)
