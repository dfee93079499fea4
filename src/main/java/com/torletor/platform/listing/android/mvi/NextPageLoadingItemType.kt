/*
 * Marks the next-page item as either an error, which carries its own loading flag, or plain
 * loading.
 */
package com.torletor.platform.listing.android.mvi

sealed class NextPageLoadingItemType {
    data class Error(val isLoading: Boolean) : NextPageLoadingItemType()

    data object Loading : NextPageLoadingItemType()
}
