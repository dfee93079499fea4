/*
 * Holds a page index, the pager state, a Boolean state and the effect sink. On each invoke it
 * calls LaunchedEffects with them in that order, and as a @Composable it runs only inside
 * composition.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class LaunchedEffectsRetry(
    private val pageIndex: MutableIntState,
    private val pagerState: PagerState,
    private val state: MutableState<Boolean>,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) {

    @Composable
    operator fun invoke() = LaunchedEffects(pageIndex, pagerState, state, onEffect)
}
