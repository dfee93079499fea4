/*
 * Keeps the page state, transition state, callback and changed value for a single StickyBottom
 * call that the composer may run again.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class StickyBottomLambda(
    private val state: GoodsDetailsViewState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Only the stored changed value matters here. Bit 1 is set on it and the result passes through
     * updateChangedFlags, while the flags argument is not read.
     */
    override fun invoke(composer: Composer, flags: Int) {
        StickyBottom(
            state,
            transitionState,
            onEffect,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
