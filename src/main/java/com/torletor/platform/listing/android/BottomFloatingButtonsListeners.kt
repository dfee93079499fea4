/*
 * Holds the click handlers for the bottom filter and sorting buttons.
 */
package com.torletor.platform.listing.android

data class BottomFloatingButtonsListeners(
    val onFiltersClick: () -> Unit,
    val onSortingClick: () -> Unit
)
