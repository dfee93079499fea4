/*
 * Describes what the bottom buttons show: overall and per-button visibility, and the filter badge
 * text.
 */
package com.torletor.platform.listing.android

data class BottomFloatingButtonsViewState(
    val isButtonsVisible: Boolean,
    val isFiltersVisible: Boolean,
    val isSortingVisible: Boolean,
    val filtersInformerText: String,
    val animationDuration: Int = 400
)
