/*
 * Hands the reviewable-items middleware a predicate that, unless replaced, accepts only
 * FetchReviewableItems effects from the goods details screen.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.android.mvi.middleware.GetReviewableItemsMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * A caller-supplied filterActions replaces the default check.
 */
internal class GetReviewableItemsMiddlewareAdapter(
    filterActions: (GoodsDetailsEffect) -> Boolean = { effect ->
        effect is GoodsDetailsEffect.FetchReviewableItems
    }
) : GetReviewableItemsMiddleware.Adapter<GoodsDetailsEffect>(filterActions)
