/*
 * Captures every argument that Content needs when it is constructed, and repeats the call to
 * Content each time invoke runs. invoke is @Composable, so it can only run inside composition.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import kotlinx.coroutines.CoroutineScope

internal class ContentRestart(
    private val viewState: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val listState: LazyListState,
    private val pagerState: PagerState,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val scope: CoroutineScope,
    private val playerPool: PlayerPool,
    private val fullscreenState: MutableState<Boolean>,
    private val sharedScope: SharedTransitionScope,
    private val animatedScope: AnimatedContentScope,
) {

    /**
     * The arguments are positional, so the field order must match Content's parameter order:
     * state, onEffect, listState, pagerState, painters, coroutine scope, playerPool, showOverlay,
     * shared scope, then animated scope.
     */
    @Composable
    operator fun invoke() =
        Content(
            viewState,
            onEffect,
            listState,
            pagerState,
            painters,
            scope,
            playerPool,
            fullscreenState,
            sharedScope,
            animatedScope,
        )
}
