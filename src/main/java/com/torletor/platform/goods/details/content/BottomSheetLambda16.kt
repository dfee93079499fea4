/*
 * Lazy list item content that shows a multicard attribute as text by passing the captured state,
 * title flag and effect sink to MulticardText.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class BottomSheetLambda16(
    private val state: MulticardAttributeViewState,
    private val showTitle: Boolean,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        MulticardText(
            state = state,
            showTitle = showTitle,
            effect = onEffect,
        )
    }
}
