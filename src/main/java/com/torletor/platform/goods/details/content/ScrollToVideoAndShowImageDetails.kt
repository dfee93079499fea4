package com.torletor.platform.goods.details.content

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.delay

internal suspend fun scrollToVideoAndShowImageDetails(
    pagerState: PagerState,
    viewState: GoodsDetailsViewState,
    effect: (GoodsDetailsEffect) -> Unit,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    // No video position falls back to page 0; the pager reaches that page before the tab bar
    // hides.
    val position = viewState.goodsViewState.imagesViewState.videoPosition ?: 0
    pagerState.scrollToPage(position)
    effect(GoodsDetailsEffect.TabBar.Hide)
    delay(40L)
    imageDetailsOpenedState.value = true
}
