/*
 * App bar state: title text, clear button visibility and search field visibility.
 */
package com.torletor.platform.catalog.filterparameters.viewstate

data class AppBarViewState(
    val title: String,
    val isClearButtonVisible: Boolean,
    val isShowSearchField: Boolean
)
