/*
 * Keeps the catalog's selected sort type, starting at INITIAL. Module code writes through the
 * internal mutable flow, and readers get a read-only state flow holding the latest value.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CatalogGoodsSortTypeLocalRepository {
    internal val selectedSortTypeMutableFlow: MutableStateFlow<SortType> = MutableStateFlow(SortType.INITIAL)
    val selectedSortTypeFlow: StateFlow<SortType> = selectedSortTypeMutableFlow.asStateFlow()
}
