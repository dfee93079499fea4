/*
 * Maps a list index to a key by applying RadioButtonKey to the category at that position.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filters.common.viewstate.RadioButtonViewState

private class CategoryItemsKey(
    private val key: RadioButtonKey,
    private val items: List<RadioButtonViewState>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
