/*
 * Display state for the sort sheet: an ordered list of radio buttons, each with a title, a sort
 * type and a selected flag.
 */
package com.torletor.platform.catalog.sort

import com.torletor.platform.goods.entity.filters.SortType
import kotlinx.collections.immutable.ImmutableList

data class GoodsSortViewState(
    val buttonsViewState: ImmutableList<RadioButtonViewState>,
) {

    data class RadioButtonViewState(
        val name: String,
        val sortType: SortType,
        val isSelected: Boolean,
    )

}
