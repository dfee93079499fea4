/*
 * Lays out the fullscreen media view: a transparent close bar on top and, below it, either a
 * swipeable pager over all media or a single page for the first item. Analytics leave through
 * onEffect, which gets a viewed effect for the media on screen and, on close, a viewed-fullscreen
 * effect just before onClose runs. The shared transition scope, the animated scope and the player
 * pool are passed down, so images and videos can animate from their previews and take players from
 * the pool.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.goods.common.viewstates.MediaPreview
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.video.PlayerPool
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun GoodsImagePagerContent(
    onEffect: (GoodsDetailsEffect) -> Unit,
    onClose: () -> Unit,
    pagerMode: Boolean,
    mediaUrls: ImmutableList<MediaUrl>,
    pagerState: PagerState,
    thumbnails: ImmutableList<MediaPreview>,
    scope: SharedTransitionScope,
    animatedScope: AnimatedContentScope,
    pool: PlayerPool,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Remembered per onEffect and onClose pair, so the close action keeps its identity across
        // recompositions. The effect is sent first, then onClose runs.
        val handleClose = remember(onEffect, onClose) {
            {
                onEffect(GoodsDetailsEffect.SendViewedMediaFullscreen)
                onClose()
            }
        }
        CustomTitleAppBar(
            title = {},
            navigationAction = NavigationAction.Close(handleClose),
            backgroundColor = Color.Transparent,
            showDivider = false,
        )
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            if (pagerMode) {
                // Requires mediaUrls to be non-empty and currentPage to lie inside its bounds, or
                // the lookup throws. The effect is sent from composition, so it fires on each
                // recomposition of this block. For example, swiping from page 0 to page 1 sends
                // the effect with the position of mediaUrls[1].
                when (val media = mediaUrls[pagerState.currentPage]) {
                    is MediaUrl.ImageUrl ->
                        onEffect(GoodsDetailsEffect.ViewedImageFullscreen(media.position))
                    is MediaUrl.VideoUrl ->
                        onEffect(GoodsDetailsEffect.ViewedVideoFullscreen(media.position))
                }
                PagerWithIndicator(
                    pagerState = pagerState,
                    mediaUrlList = mediaUrls,
                    previewList = thumbnails,
                    sharedTransitionScope = scope,
                    animatedContentScope = animatedScope,
                    playerPool = pool,
                )
            } else {
                // With an empty list, nothing is shown under the bar and no viewed effect is sent.
                if (mediaUrls.isNotEmpty()) {
                    when (val media = mediaUrls.first()) {
                        is MediaUrl.ImageUrl -> {
                            onEffect(GoodsDetailsEffect.ViewedImageFullscreen(media.position))
                            scope.ImagePage(
                                media.url,
                                animatedContentScope = animatedScope,
                            )
                        }

                        is MediaUrl.VideoUrl -> {
                            onEffect(GoodsDetailsEffect.ViewedVideoFullscreen(media.position))
                            // The first image found anywhere in the list goes along with the
                            // video, or null when the list holds only videos.
                            val imageUrl = mediaUrls.filterIsInstance<MediaUrl.ImageUrl>().firstOrNull()
                            scope.VideoPage(media.url, animatedScope, pool, imageUrl)
                        }
                    }
                }
            }
        }
    }
}
