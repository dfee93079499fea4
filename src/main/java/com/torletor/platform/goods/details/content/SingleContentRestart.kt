/*
 * Stores the arguments of a SingleContent call so it can be run again with the same values and the
 * composer passed to invoke. The stored change flags are sent with their lowest bit set.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.video.PlayerPool

class SingleContentRestart(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val imagesViewState: GoodsViewState.ImagesViewState,
    private val isActive: Boolean,
    private val animatedContentScope: AnimatedContentScope,
    private val playerPool: PlayerPool,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val detailsAction: (GoodsDetailsEffect) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The values are fixed at construction, so each rerun repeats the same call, and changing what
     * SingleContent shows needs a new instance. Example: changed 4 is sent as 5, while changed 5
     * stays 5.
     */
    public override fun invoke(composer: Composer, flags: Int) {
        SingleContent(
            sharedTransitionScope,
            modifier,
            imagesViewState,
            isActive,
            animatedContentScope,
            playerPool,
            onEffect,
            onFirstAction,
            onSecondAction,
            detailsAction,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
