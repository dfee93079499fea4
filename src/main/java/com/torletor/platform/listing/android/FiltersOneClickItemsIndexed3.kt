/*
 * Renders one lazy-list row for a one-click filter. It picks the row composable from the filter's
 * subtype and passes in callbacks taken from the shared FiltersOneClickListeners.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.listing.android.filtersoneclick.FilterOneClick
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick
import com.torletor.platform.listing.android.filtersoneclick.RangeFilterOneClick
import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick

internal class FiltersOneClickItemsIndexed3(
    private val items: List<FilterOneClick>,
    private val filtersOneClickListeners: FiltersOneClickListeners,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val listeners = filtersOneClickListeners
        // Single filters get only onFilterClick and have no clear action. Multi and range filters
        // also receive onClearFilterClick. A FilterOneClick of any other subtype renders nothing.
        when (val filter = items[index]) {
            is MultiFilterOneClick -> MultiFilterOneClickItem(
                filter,
                listeners.onFilterClick,
                listeners.onClearFilterClick
            )
            is SingleFilterOneClick -> SingleFilterOneClickItem(
                filter,
                listeners.onFilterClick
            )
            is RangeFilterOneClick -> RangeFilterOneClickItem(
                filter,
                listeners.onFilterClick,
                listeners.onClearFilterClick
            )
        }
    }
}
