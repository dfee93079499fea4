/*
 * Effects the sort screen sends to its store; only NewSortTypeSelected leads the reducer to change
 * state.
 */
package com.torletor.platform.catalog.sort.mvi

import com.torletor.platform.goods.entity.filters.SortType

sealed class GoodsSortEffect {
    data object Back : GoodsSortEffect()
    data class NewSortTypeSelected(val newSortType: SortType) : GoodsSortEffect()
    data object ScreenOpened : GoodsSortEffect()
}
