/*
 * Keeps the chosen goods sort type as state that can be observed, starting at INITIAL.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyChooseGoodsSortTypeLocalRepository {

    /**
     * Only code in this module can write it, and other code observes it through the read-only view
     * below.
     */
    internal val selectedSortTypeMutableFlow: MutableStateFlow<SortType> =
        MutableStateFlow(SortType.INITIAL)
    val selectedSortTypeFlow: StateFlow<SortType> = selectedSortTypeMutableFlow.asStateFlow()

}
