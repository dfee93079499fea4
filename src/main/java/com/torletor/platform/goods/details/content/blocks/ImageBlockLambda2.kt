/*
 * Renders BadgesAndName from the captured view state and hands it onEffect, so that composable can
 * emit effects.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ImageBlockLambda2(
    val viewState: GoodsDetailsViewState,
    val onEffect: (GoodsDetailsEffect) -> Unit,
    changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BadgesAndName(viewState, onEffect)
    }
}
