/*
 * Same job as the lazy item adapter, but as a parameterless composable lambda, so Content renders
 * with the fixed state and effect callback outside a lazy list.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class MulticardContentRecompose(
    private val state: MulticardViewState,
    private val onEvent: (GoodsDetailsEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Content(
            state = state,
            onEffect = onEvent
        )
    }
}
