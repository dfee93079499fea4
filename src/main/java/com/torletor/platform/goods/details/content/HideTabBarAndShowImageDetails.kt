/*
 * Hides the tab bar through the effect callback, then sets the image-details flag to true after a
 * 40 ms suspension.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.delay

internal suspend fun hideTabBarAndShowImageDetails(
    effect: (GoodsDetailsEffect) -> Unit,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    effect(GoodsDetailsEffect.TabBar.Hide)
    delay(40L)
    imageDetailsOpenedState.value = true
}
