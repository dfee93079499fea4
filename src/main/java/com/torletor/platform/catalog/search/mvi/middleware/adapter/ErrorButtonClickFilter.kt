/*
 * Singleton function that narrows an effect flow to error-button clicks by wrapping it in an
 * ErrorButtonClickFlow; nothing runs until the result is collected.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow

/**
 * Filter for [GoodsSearchEffect.OnErrorButtonClicked].
 *
 */
internal object ErrorButtonClickFilter : (
    Flow<GoodsSearchEffect>
) -> Flow<GoodsSearchEffect.OnErrorButtonClicked> {
    override fun invoke(
        flow: Flow<GoodsSearchEffect>
    ): Flow<GoodsSearchEffect.OnErrorButtonClicked> = ErrorButtonClickFlow(flow)
}
