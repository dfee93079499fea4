package com.torletor.kmp.goods.reviews.list.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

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
