/*
 * Opens image details on the last media page. The suspend function scrolls the pager to the final
 * media URL's page, hides the tab bar and sets the opened flag 40 ms later. SizeChartAction
 * reports the size-chart click, then launches that sequence in its scope.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun scrollToLastMediaAndShowImageDetails(
    pagerState: PagerState,
    viewState: GoodsDetailsViewState,
    effect: (GoodsDetailsEffect) -> Unit,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    // With 5 media URLs the pager goes to page 4.
    val lastMediaPage = viewState.goodsViewState.imagesViewState.mediaUrls.size - 1
    pagerState.scrollToPage(lastMediaPage)
    effect(GoodsDetailsEffect.TabBar.Hide)
    delay(40L)
    imageDetailsOpenedState.value = true
}

internal class SizeChartAction(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val viewState: GoodsDetailsViewState,
    private val state: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Sent before launching, so the click effect comes before the tab-bar hide.
        onEffect(GoodsDetailsEffect.SizeChartClicked)
        scope.launch {
            scrollToLastMediaAndShowImageDetails(pagerState, viewState, onEffect, state)
        }
    }
}
