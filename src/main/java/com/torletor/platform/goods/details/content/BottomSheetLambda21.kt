/*
 * Lazy list item that draws one attribute value as a multicard image, passing in the parent
 * attribute's name along with that value's state and the effect sink.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class BottomSheetLambda21(
    private val state: MulticardAttributeViewState,
    private val valueState: MulticardAttributeValueViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // name comes from the parent attribute, while state is the single value being drawn; the
        // scope receiver is not used.
        MulticardImage(
            name = state.name,
            state = valueState,
            onEffect = onEffect,
        )
    }
}
