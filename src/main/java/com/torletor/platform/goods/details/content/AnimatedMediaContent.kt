/*
 * Renders one side of the fullscreen/details switch. AnimatedContent passes in its current target
 * Boolean, and the code shows either the media pager or the details Content. Every dependency is
 * held as a constructor field and forwarded. fullscreenState is the one flag shared by both
 * branches: the pager clears it on back, and Content receives it as showOverlay. The
 * AnimatedContentScope passed on each call goes to both branches, so their shared-element
 * transitions are tied to the same animation.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.content.fullscreenimage.GoodsImagePagerScreenContent
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import kotlinx.coroutines.CoroutineScope

internal class AnimatedMediaContent(
    private val viewState: GoodsDetailsViewState,
    private val sharedScope: SharedTransitionScope,
    private val pagerState: PagerState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val playerPool: PlayerPool,
    private val listState: LazyListState,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val scope: CoroutineScope,
    private val fullscreenState: MutableState<Boolean>,
) {

    // Shows the fullscreen media pager when booleanValue is true, otherwise the regular details content.
    @Composable
    operator fun invoke(scope: AnimatedContentScope, booleanValue: Boolean) {
        if (booleanValue) {
            val imagesViewState = viewState.goodsViewState.imagesViewState
            val mediaUrls = imagesViewState.mediaUrls
            val mediaPreviewUrls = imagesViewState.mediaPreviewUrls
            // videosCount counts media URLs of every kind, so the indicator shows when there are
            // two or more URLs and stays hidden for one or zero.
            val videosCount = mediaUrls.size
            sharedScope.GoodsImagePagerScreenContent(
                mediaUrlList = mediaUrls,
                previewList = mediaPreviewUrls,
                showMediaIndicator = videosCount > 1,
                pagerState = pagerState,
                onEffectSent = onEffect,
                animatedVisibilityScope = scope,
                playerPool = playerPool,
                onBackClick = remember { { fullscreenState.value = false } },
            )
        } else {
            // Inside invoke, the parameter scope shadows the CoroutineScope field. this.scope
            // passes the coroutine scope, while bare scope is the AnimatedContentScope.
            Content(
                state = viewState,
                onEffect = onEffect,
                listState = listState,
                pagerState = pagerState,
                painters = painters,
                coroutineScope = this.scope,
                playerPool = playerPool,
                showOverlay = fullscreenState,
                sharedTransitionScope = sharedScope,
                animatedContentScope = scope,
            )
        }
    }
}
