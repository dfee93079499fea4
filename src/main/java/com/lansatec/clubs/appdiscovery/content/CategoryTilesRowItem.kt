/*
 * Wraps one row of category tiles as a lazy-list item, passing on its tiles, row index and click
 * callback unchanged.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansatec.clubs.appdiscovery.viewstate.CategoryTilesViewState

class CategoryTilesRowItem(
    private val list: List<CategoryTilesViewState.Tile>,
    private val rowIndex: Int,
    private val onItemClick: (item: CategoryTilesViewState.Tile, index: Int) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        CategoryTilesRow(list = list, rowIndex = rowIndex, onItemClick = onItemClick)
    }
}
