/*
 * Holds the same values as the lazy item wrapper and calls Content with them from a plain
 * composable lambda that has no receiver.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.content.GoodsDetailsScreenContentLambda40
import com.torletor.platform.goods.details.content.GoodsDetailsScreenContentLambda41
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Apart from the trailing changed argument, the constructor matches the lazy item wrapper, so both
 * paths render Content from the same twelve values.
 */
class ImageBlockLambda1(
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
    val callback41: GoodsDetailsScreenContentLambda41,
    changed: Int
) : @Composable () -> Unit {
    /**
     * Content gets the values fixed at construction each time this lambda composes, so a new view
     * state needs a new instance.
     */
    @Composable
    override fun invoke() {
        Content(viewState, onEffect, pagerState, sharedTransitionScope, animatedContentScope, playerPool, transitionState, onFirst, onSecond, onThird, callback40, callback41)
    }
}
