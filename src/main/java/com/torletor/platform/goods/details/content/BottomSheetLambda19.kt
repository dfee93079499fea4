/*
 * Plain composable version of the multicard text content: it makes the same MulticardText call as
 * the lazy item version and takes no LazyItemScope, so it can be used outside a lazy list.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class BottomSheetLambda19(
    private val state: MulticardAttributeViewState,
    private val showTitle: Boolean,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MulticardText(
            state = state,
            showTitle = showTitle,
            effect = onEffect,
        )
    }
}
