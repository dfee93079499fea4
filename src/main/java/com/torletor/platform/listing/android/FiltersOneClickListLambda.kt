/*
 * Fills the one-click filters lazy list with a leading item, a header item, an optional category
 * item, and then one item per filter.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.uikit.components.HeadersLambda

class FiltersOneClickListLambda(
    private val state: FiltersOneClickPanelViewState,
    private val listeners: FiltersOneClickListeners
) : (LazyListScope) -> Unit {
    /**
     * Items appear in the list in the order they are added here.
     */
    override fun invoke(item: LazyListScope) {
        item.item(content = FiltersOneClickLeadingItemLambda(listeners))
        // The header item receives the listeners and the constant 1.
        item.item(content = HeadersLambda(listeners, 1))
        // The category item is added only when isFilterCategoryVisible is set; otherwise the
        // filters follow the header directly.
        if (state.isFilterCategoryVisible) {
            item.item(content = FiltersOneClickCategoryLambda(state, listeners))
        }
        // keys and content types are resolved from the filter at each index
        item.items(count = state.filters.size, key = MultiFilterKeyLambda(MultiFilterKeySelectorLambda(), state.filters), itemContent = MultiFiltersItemLambda(state.filters, listeners), contentType = MultiFiltersContentTypeLambda(state.filters), )
    }
}
