/*
 * Fills a LazyListScope with one item per checkbox view state. Each item is rendered through
 * HandleCheckbox with the same effect callback and keyboard controller, which may be null.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import kotlinx.collections.immutable.ImmutableList

private fun FiltersListItems(
    scope: LazyListScope,
    items: ImmutableList<CheckboxViewState>,
    effect: (CheckboxViewState) -> Unit,
    softwareKeyboardController: SoftwareKeyboardController?,
) {
    with(scope) {
        // The key lambda uses value.uid, so row state follows the item across insertions and
        // moves. The uids must not repeat inside one list.
        items(
            items = items,
            key = { item -> item.value.uid },
        ) { item: CheckboxViewState ->
            HandleCheckbox(item, effect, softwareKeyboardController)
        }
    }
}
