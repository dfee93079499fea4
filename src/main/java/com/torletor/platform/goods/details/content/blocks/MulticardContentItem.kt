/*
 * Adapts a multicard view state and an effect callback into a lazy-list item body; the item scope
 * is ignored and rendering goes to Content, which gets the same callback.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class MulticardContentItem(
    private val state: MulticardViewState,
    private val onEvent: (GoodsDetailsEffect) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Content(state = state, onEffect = onEvent)
    }
}
