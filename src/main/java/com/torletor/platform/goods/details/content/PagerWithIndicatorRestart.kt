/*
 * Keeps the arguments of a PagerWithIndicator call so that call can be rerun with the same values
 * against the composer given to invoke. Both flag words are replayed as stored, except that the
 * first has its lowest bit set.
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

class PagerWithIndicatorRestart(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val pagerModifier: Modifier,
    private val imagesViewState: GoodsViewState.ImagesViewState,
    private val pagerState: PagerState,
    private val isActive: Boolean,
    private val animatedContentScope: AnimatedContentScope,
    private val playerPool: PlayerPool,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val detailsAction: (GoodsDetailsEffect) -> Unit,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    /**
     * This class takes no onEffect argument, so detailsAction is the only callback that carries
     * effects. Any change to PagerWithIndicator's parameters must be mirrored here in the same
     * order. Example: a stored changed of 0 is sent as 1.
     */
    override fun invoke(composer: Composer, flags: Int) {
        PagerWithIndicator(
            sharedTransitionScope, modifier, pagerModifier,
            imagesViewState, pagerState, isActive,
            animatedContentScope, playerPool, onFirstAction,
            onSecondAction, detailsAction,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1)
        )
    }
}
