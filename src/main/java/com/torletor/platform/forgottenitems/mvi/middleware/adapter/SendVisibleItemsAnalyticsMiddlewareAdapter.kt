/*
 * Connects the forgotten-items effects and state to the shared visible-items analytics middleware.
 * The lambdas passed here pick out the analytics effect, read the visible items and the
 * recommendation id, and send view events.
 */
package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.platform.forgottenitems.ForgottenItemsAnalytics
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * orEmpty stands in when the state has no recommendation id, and source is always 0. The log
 * lambda ignores its second and fourth arguments and passes the item data fields, together with
 * that id, to viewItem. ClearVisibleItems is named as the clear effect.
 */
class SendVisibleItemsAnalyticsMiddlewareAdapter(val analytics: ForgottenItemsAnalytics) :
    SendVisibleItemsAnalyticsMiddleware.Adapter<
        ForgottenItemsEffect,
        ForgottenItemsState,
        ForgottenItemsEffect.SendVisibleItemsAnalytics
        >(
        effectFilter = { it.filterIsInstance() },
        visibleItems = { it.visibleItems.items },
        recommendationListId = { it.recommendationId.orEmpty() },
        source = { 0 },
        log = { data,
                _,
                recommendationId,
                _ ->
            analytics.viewItem(
                listIds = data.listIds,
                noPhotoIds = data.noPhotoIds,
                recommendationId = recommendationId,
                modelType = data.modelType,
                features = data.features,
                itemPrice = data.itemPrice,
                itemFullPrice = data.itemFullPrice
            )
        },
        clearEffect = { ForgottenItemsEffect.ClearVisibleItems }
    )
