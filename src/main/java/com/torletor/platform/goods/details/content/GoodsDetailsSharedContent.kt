/*
 * Switches between the details screen and the fullscreen media pager using one
 * MutableState<Boolean>. AnimatedContent reads state.value as its target, crossfades with
 * animatedContentTransition, and composes AnimatedMediaContent for each value. The same state
 * object is handed down, so a write to it from either branch changes the target and starts the
 * next transition. invoke needs a SharedTransitionScope from an enclosing shared-transition
 * layout.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import kotlinx.coroutines.CoroutineScope

internal class GoodsDetailsSharedContent(
    private val state: MutableState<Boolean>,
    private val viewState: GoodsDetailsViewState,
    private val pagerState: PagerState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val playerPool: PlayerPool,
    private val listState: LazyListState,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke(sharedScope: SharedTransitionScope) {
        AnimatedContent(
            targetState = state.value,
            transitionSpec = remember { animatedContentTransition() },
            content = { fullscreen ->
                AnimatedMediaContent(
                    viewState,
                    sharedScope,
                    pagerState,
                    onEffect,
                    playerPool,
                    listState,
                    painters,
                    scope,
                    state,
                )(this, fullscreen)
            },
        )
    }
}
