/*
 * Binds the filter flag and the clear-filters callback into a composable function value that
 * renders the empty-results content with them; nothing is recomputed per call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class SelectionGoodsEmptyContentCall(
    private val isFilterApplied: Boolean,
    private val onClearFilters: () -> Unit,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        SelectionGoodsEmptyContent(
            onClearFilters = onClearFilters,
            isFilterApplied = isFilterApplied
        )
    }
}
