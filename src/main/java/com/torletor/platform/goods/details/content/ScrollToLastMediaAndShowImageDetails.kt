package com.torletor.platform.goods.details.content

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.delay

internal suspend fun scrollToLastMediaAndShowImageDetails(
    pagerState: PagerState,
    viewState: GoodsDetailsViewState,
    effect: (GoodsDetailsEffect) -> Unit,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    // Index of the last media item, e.g. 5 media URLs give page 4; scrolling finishes before
    // hiding.
    val lastMediaPage = viewState.goodsViewState.imagesViewState.mediaUrls.size - 1
    pagerState.scrollToPage(lastMediaPage)
    effect(GoodsDetailsEffect.TabBar.Hide)
    delay(40L)
    imageDetailsOpenedState.value = true
}
