/*
 * Captures the pager state, media URLs, previews, transition scopes and player pool, so that
 * PagerWithIndicator can later be run as a composable lambda that takes only the composer and a
 * change mask.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.goods.common.viewstates.MediaPreview
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.uikit.components.productpreview.video.PlayerPool

import kotlinx.collections.immutable.ImmutableList

internal class PagerWithIndicatorLambda(
    private val pagerState: PagerState,
    private val urls: ImmutableList<MediaUrl>,
    private val previews: ImmutableList<MediaPreview>,
    private val scope: SharedTransitionScope,
    private val animatedScope: AnimatedContentScope,
    private val playerPool: PlayerPool,
    unusedIndex: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed mask is ignored. A constant mask from updateChangedFlags goes with
        // the captured arguments, which reach PagerWithIndicator in the order the constructor
        // received them.
        PagerWithIndicator(
            pagerState,
            urls,
            previews,
            scope,
            animatedScope,
            playerPool,
            composer,
            updateChangedFlags(2097159)
        )
    }
}
