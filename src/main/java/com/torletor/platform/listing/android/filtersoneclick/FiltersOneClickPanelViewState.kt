/*
 * Immutable snapshot of what the one-click panel shows: visibility flags, the sorting label and
 * filter chips, with the category and related-listing flags defaulting to false.
 */
package com.torletor.platform.listing.android.filtersoneclick

import kotlinx.collections.immutable.ImmutableList

data class FiltersOneClickPanelViewState(
    val isRelatedOrAlsoBuyListing: Boolean = false,
    val isVisible: Boolean,
    val isFiltersVisible: Boolean,
    val isSortingVisible: Boolean,
    val isOnlySortingVisible: Boolean,
    val sortingName: String,
    val filters: ImmutableList<FilterOneClick>,
    val isFilterCategorySelected: Boolean = false,
    val isFilterCategoryVisible: Boolean = false,
)
