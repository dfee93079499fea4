/*
 * Holds the sort type chosen for search results, starting at SEARCH_POPULAR. Code in this module
 * sets it through the internal mutable flow, and other code can only observe the read-only view.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchGoodsSortTypeLocalRepository {

    internal val selectedSortTypeMutableFlow = MutableStateFlow(SortType.SEARCH_POPULAR)
    val selectedSortTypeFlow: StateFlow<SortType> = selectedSortTypeMutableFlow.asStateFlow()
}
