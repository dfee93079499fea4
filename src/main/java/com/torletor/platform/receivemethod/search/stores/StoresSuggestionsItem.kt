/*
 * Renders one store row for a lazy list slot. The index must be within items, and effect is passed
 * through so row actions reach the caller.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class StoresSuggestionsItem(
    private val items: List<SearchStoresViewState.Store>,
    private val effect: (SearchStoresEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        StoreRow(
            store = items[index],
            effect = effect
        )
    }
}
