/*
 * Lazy-list item body that passes the state's attribute count to Loading as its skeleton count;
 * the item scope is not used.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardViewState

private class MulticardLoadingItem(
    private val state: MulticardViewState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Loading(skeleton = state.attributes.size)
    }
}
