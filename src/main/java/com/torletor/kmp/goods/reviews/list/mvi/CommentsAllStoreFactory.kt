package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle

internal class CommentsAllStoreFactory(
    private val goodsReviews: GoodsReviews,
    private val analytics: Analytics,
    private val toggles: Toggle,
    private val logger: LentaLogger,
) {
    /**
     * Uses the StandardAppDispatchers object directly rather than a constructor parameter, so
     * every factory shares it.
     */
    private val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
