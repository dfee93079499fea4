/*
 * Fills a LazyListScope with filter checkboxes from the view state: an optional popular section,
 * then the value items, then a trailing spacer. Prefixed keys keep an id that appears in both
 * lists from colliding.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState

internal class FiltersListBuilder(
    private val state: FilterParametersViewState,
    private val onIntent: (FilterParametersIntent) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val popularItems = state.filtersViewStatePopular
        val items = state.filtersViewStateValue
        // Titles show only for an empty query, so even typed spaces hide them.
        val isQueryBlank = state.query.isEmpty()

        with(scope) {
            // A null or empty popular list skips both titles.
            if (!popularItems.isNullOrEmpty()) {
                if (isQueryBlank) {
                    item { FilterPopularTitleItem() }
                }
                items(
                    count = popularItems.size,
                    key = ItemsKey(PopularFilterKeyLambda(), popularItems),
                    contentType = ItemsKeyNullLambda(popularItems),
                    itemContent = { index -> HandleCheckbox(popularItems[index], onIntent, keyboardController) },
                )
                // The "all" title needs a popular section above it and non-empty value items.
                if (isQueryBlank && !items.isNullOrEmpty()) {
                    item { FilterAllTitleItem() }
                }
            }

            // Value items render even without a popular section, but then they have no title.
            if (items != null) {
                items(
                    count = items.size,
                    key = ItemsKey(ValueFilterKeyLambda(), items),
                    contentType = ItemsKeyNullLambda(items),
                    itemContent = { index -> HandleCheckbox(items[index], onIntent, keyboardController) },
                )
            }
            // The spacer is always added last, even when both lists are empty.
            item {
                FilterSpacerItem()
            }
        }
    }
}
