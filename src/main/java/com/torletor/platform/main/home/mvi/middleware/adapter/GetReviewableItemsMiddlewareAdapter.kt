/*
 * Connects the goods reviewable-items middleware to home effects, using the home filter by default
 * to choose which effects start an update.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.goods.android.mvi.middleware.GetReviewableItemsMiddleware
import com.torletor.platform.main.home.mvi.effects.HomeEffect

internal class GetReviewableItemsMiddlewareAdapter(
    updateTriggerEffectFilter: Function1<HomeEffect, Boolean> = GetReviewableItemsEffectFilter()
) : GetReviewableItemsMiddleware.Adapter<HomeEffect>(
    updateTriggerEffectFilter
)
