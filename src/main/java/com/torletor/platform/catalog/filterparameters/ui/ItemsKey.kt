/*
 * Turns a per-item key function into the index-based key lambda that LazyListScope.items expects.
 */
package com.torletor.platform.catalog.filterparameters.ui

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

internal class ItemsKey(
    private val key: (CheckboxViewState) -> Any,
    private val items: List<CheckboxViewState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
