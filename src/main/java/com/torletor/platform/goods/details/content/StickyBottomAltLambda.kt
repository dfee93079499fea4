/*
 * Wraps one StickyBottom call with the page state, transition state and callback captured at
 * construction, so the composer can repeat it when recomposing.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class StickyBottomAltLambda(
    private val state: GoodsDetailsViewState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are unused. The stored changed value gets bit 1 set and goes through
     * updateChangedFlags before reaching StickyBottom.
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
