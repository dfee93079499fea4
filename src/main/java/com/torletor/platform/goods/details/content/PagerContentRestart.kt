/*
 * Captures the arguments of a PagerContent call, including two words of change flags, so the
 * composition can rerun that call with the same values and the composer passed to invoke.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.video.PlayerPool

class PagerContentRestart(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val pagerModifier: Modifier,
    private val imagesViewState: GoodsViewState.ImagesViewState,
    private val pagerState: PagerState,
    private val isActive: Boolean,
    private val animatedContentScope: AnimatedContentScope,
    private val playerPool: PlayerPool,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val detailsAction: (GoodsDetailsEffect) -> Unit,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    /**
     * Before both flag words pass through updateChangedFlags, the lowest bit of changed is set,
     * and changed1 is passed on as stored. For example, a stored changed of 6 becomes 7.
     */
    public override fun invoke(composer: Composer, flags: Int) {
        // The two () -> Unit actions and the two effect callbacks sit beside parameters of the
        // same type, so this order has to track PagerContent's signature.
        PagerContent(
            sharedTransitionScope, modifier,
            pagerModifier,
            imagesViewState,
            pagerState, isActive,
            animatedContentScope,
            playerPool,
            onEffect,
            onFirstAction, onSecondAction,
            detailsAction,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
