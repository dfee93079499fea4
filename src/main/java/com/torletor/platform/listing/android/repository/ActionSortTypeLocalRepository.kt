/*
 * Keeps the selected sort type, starting at CATEGORY_POPULAR. Module code writes through the
 * internal mutable flow, and others read the read-only view, which always holds the latest value.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ActionSortTypeLocalRepository {
   internal val selectedSortTypeMutableFlow: MutableStateFlow<SortType> = MutableStateFlow(SortType.CATEGORY_POPULAR)
    val selectedSortTypeFlow: StateFlow<SortType> = selectedSortTypeMutableFlow.asStateFlow()

}
