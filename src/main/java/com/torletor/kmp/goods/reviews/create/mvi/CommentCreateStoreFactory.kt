/*
 * Holds the reviews service, analytics and logger together with the shared standard dispatchers.
 */
package com.torletor.kmp.goods.reviews.create.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.log.LentaLogger

internal class CommentCreateStoreFactory(
    val goodsReviews: GoodsReviews,
    val analytics: Analytics,
    val logger: LentaLogger,
) {
    /**
     * Set here rather than passed in, so callers cannot substitute other dispatchers.
     */
    val dispatchers = StandardAppDispatchers
}
