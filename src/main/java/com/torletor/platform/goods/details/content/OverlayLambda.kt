/*
 * Wraps one Overlay call with the modifier, transition state, visibility flag and callback
 * captured at construction, so the composer can run it again.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class OverlayLambda(
    private val modifier: Modifier,
    private val transitionState: MutableTransitionState<Boolean>,
    private val visible: Boolean,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are ignored. Overlay gets the stored changed value with bit 1 set, passed
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        Overlay(
            modifier,
            transitionState,
            visible,
            onEffect,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
