/*
 * Groups the panel's click callbacks so they can be handed around as one object.
 */
package com.torletor.platform.listing.android.filtersoneclick

class FiltersOneClickListeners(
    val onFiltersClick: () -> Unit,
    val onSortingClick: () -> Unit,
    val onFilterClick: (String) -> Unit,
    val onClearFilterClick: (String) -> Unit,
    val onFilterCategoryClick: () -> Unit,
    val onFilterCategoryClearClick: () -> Unit
) {
    /**
     * For callers with no category chip: both category callbacks become empty lambdas that do
     * nothing.
     */
    constructor(
        onFiltersClick: () -> Unit,
        onSortingClick: () -> Unit,
        onFilterClick: (String) -> Unit,
        onClearFilterClick: (String) -> Unit
    ) : this(onFiltersClick, onSortingClick, onFilterClick, onClearFilterClick, {}, {} )
}
