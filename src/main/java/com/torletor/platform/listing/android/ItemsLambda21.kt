/*
 * Lazy list item content that draws the filter category chip from the panel state's selection flag
 * and the listeners for category click and clear.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState

class ItemsLambda21(
    private val state: FiltersOneClickPanelViewState,
    private val listeners: FiltersOneClickListeners
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // The body runs unless the masked flags equal 16 and the composer chooses to skip; in that
        // case, skipToGroupEnd keeps the content already emitted.
        if (p2.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
            ItemsKt.FilterCategory(state.isFilterCategorySelected,
                listeners.onFilterCategoryClick, listeners.onFilterCategoryClearClick, p2, 0)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
