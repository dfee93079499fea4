/*
 * Wraps the image block's Content call as composable lazy list item content. It holds the view
 * state, the effect sink, the pager state, both transition scopes, the player pool, a transition
 * state and five callbacks until the list composes the item.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.content.GoodsDetailsScreenContentLambda40
import com.torletor.platform.goods.details.content.GoodsDetailsScreenContentLambda41
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Each constructor value is passed to Content unchanged and in the same order.
 */
class ImageBlockLambda0(
    val viewState: GoodsDetailsViewState,
    val onEffect: (GoodsDetailsEffect) -> Unit,
    val pagerState: PagerState,
    val sharedTransitionScope: SharedTransitionScope,
    val animatedContentScope: AnimatedContentScope,
    val playerPool: PlayerPool,
    val transitionState: MutableTransitionState<Boolean>,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val callback40: GoodsDetailsScreenContentLambda40,
    val callback41: GoodsDetailsScreenContentLambda41
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The LazyItemScope receiver is not used, so only the captured values reach Content.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Content(viewState, onEffect, pagerState, sharedTransitionScope, animatedContentScope, playerPool, transitionState, onFirst, onSecond, onThird, callback40, callback41)
    }
}
