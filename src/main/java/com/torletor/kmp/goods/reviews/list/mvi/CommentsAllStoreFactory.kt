/*
 * Groups what a review-list store needs (the reviews service, analytics, toggles and logger) and
 * adapts platform effect handling to the store. The bridge drops every non-Public store effect
 * before it calls the platform function, passes the second stream through unchanged, and wraps
 * each returned effect as Public. Platform output can therefore come back into the store only as
 * public effects.
 */
package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal class CommentsAllStoreFactory(
    val goodsReviews: GoodsReviews,
    val analytics: Analytics,
    val toggles: Toggle,
    val logger: LentaLogger,
) {
    /**
     * Taken from the shared StandardAppDispatchers object instead of the constructor.
     */
    val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}

/**
 * Мост платформенной обработки эффектов списка отзывов: в [platform] попадают только
 * публичные [CommentsAllEffect], а результат снова оборачивается в [CommentsAllStoreEffect.Public].
 */
internal fun commentsAllPlatformBridge(
    platform: (Flow<CommentsAllEffect>, Flow<Any?>) -> Flow<CommentsAllEffect>,
): (Flow<CommentsAllStoreEffect>, Flow<Any?>) -> Flow<CommentsAllStoreEffect.Public> =
    { effects, other ->
        platform(
            effects.mapNotNull { (it as? CommentsAllStoreEffect.Public)?.effect },
            other,
        ).map { CommentsAllStoreEffect.Public(it) }
    }
