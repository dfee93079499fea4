/*
 * Holds the arguments for one ImagePage call and replays them whenever the composer invokes it as
 * a composable lambda.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ImagePageLambda(
    private val scope: SharedTransitionScope,
    private val url: String,
    private val pagerState: PagerState,
    private val animatedScope: AnimatedContentScope,
    stateFlags: Int,
    private val flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed mask is not forwarded; a fixed mask from updateChangedFlags(1) is
        // passed along with the stored flags instead.
        ImagePage(scope, url, pagerState, animatedScope, composer, updateChangedFlags(1), flags)
    }
}
