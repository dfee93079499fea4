/*
 * Captures all eighteen arguments of a GoodsImagesDelegate call as constructor fields, so the call
 * can be stored and passed around as a plain composable function value and made later. Nothing is
 * computed or changed here: invoking the object replays that one call with the captured values
 * exactly as they were given.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Invokable wrapper for [GoodsImagesDelegate].
 */
private class GoodsImagesDelegateComposable(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val imagesState: GoodsViewState.ImagesViewState,
    private val pagerState: PagerState,
    private val isPlaying: Boolean,
    private val animatedContentScope: AnimatedContentScope,
    private val isVisible: Boolean,
    private val playerPool: PlayerPool,
    private val isEnabled: Boolean,
    private val title: String,
    private val promoState: QuantityDiscountPromoViewState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val isExpanded: Boolean,
    private val onPageChanged: (Int) -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
    private val onVideoClick: () -> Unit,
    private val onImageClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so they must keep the order of GoodsImagesDelegate's
        // parameters. Swapping two values of the same type, such as the Boolean flags or the four
        // () -> Unit callbacks, would still compile but send them to the wrong parameter.
        GoodsImagesDelegate(
            sharedTransitionScope,
            modifier,
            imagesState,
            pagerState,
            isPlaying,
            animatedContentScope,
            isVisible,
            playerPool,
            isEnabled,
            title,
            promoState,
            transitionState,
            isExpanded,
            onPageChanged,
            onOpen,
            onClose,
            onVideoClick,
            onImageClick
        )
    }
}
