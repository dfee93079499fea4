/*
 * Holds the ordered sort radio buttons the screen shows, each with its selection flag.
 */
package com.torletor.platform.catalog.sort.mvi

import com.torletor.platform.goods.entity.filters.SortType

data class GoodsSortState(
    val buttonsState: ArrayList<RadioButtonState>,
) {
    data class RadioButtonState(
        val sortType: SortType,
        val isSelected: Boolean,
    )
}
