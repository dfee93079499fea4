/*
 * Opens image details on the video page. The suspend function scrolls the pager to the video
 * position, hides the tab bar and sets the opened flag 40 ms later. PlayButtonAction reports the
 * play click, then launches that sequence in its scope.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun scrollToVideoAndShowImageDetails(
    pagerState: PagerState,
    viewState: GoodsDetailsViewState,
    effect: (GoodsDetailsEffect) -> Unit,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    // When videoPosition is null the pager goes to page 0.
    val position = viewState.goodsViewState.imagesViewState.videoPosition ?: 0
    pagerState.scrollToPage(position)
    effect(GoodsDetailsEffect.TabBar.Hide)
    delay(40L)
    imageDetailsOpenedState.value = true
}

internal class PlayButtonAction(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val viewState: GoodsDetailsViewState,
    private val state: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Sent before launching, so the play effect comes before the tab-bar hide.
        onEffect(GoodsDetailsEffect.PlayBtnClicked)
        scope.launch {
            scrollToVideoAndShowImageDetails(pagerState, viewState, onEffect, state)
        }
    }
}
