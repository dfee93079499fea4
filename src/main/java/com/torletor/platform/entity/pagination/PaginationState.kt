/*
 * Tracks paged loading: items loaded, optional total, end and first-page flags, and the optional
 * next-page item.
 */
package com.torletor.platform.entity.pagination

data class PaginationState(
    val nextPageLoadingItemType: NextPageLoadingItemType?,
    val isNextPageHasAlreadyBeenRequested: Boolean,
    val loadedItemsCount: Int,
    val isEndReached: Boolean,
    val totalItemsCount: Int?,
    val isFirstPageLoading: Boolean
)
