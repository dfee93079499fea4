/*
 * Visibility and loading state for the entry button.
 */
package com.lansatec.clubs.zooclub.viewstate

data class EntryButtonViewState(
    val isVisible: Boolean,
    val isLoading: Boolean
)
