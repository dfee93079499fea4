/*
 * Builds the callback that signals the feed has been scrolled to its end.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect

/**
 * Сигнал что доскроллили до конца
 */
fun ScrolledToEndLambda(onEffect: (GoodsSharedEffect) -> Unit): () -> Unit =
    ScrolledToEnd@{
        // Emits the pagination ScrolledToEnd shared effect on every call, with no deduplication.
        onEffect(
            GoodsSharedEffect.Pagination.ScrolledToEnd,
        )
    }
