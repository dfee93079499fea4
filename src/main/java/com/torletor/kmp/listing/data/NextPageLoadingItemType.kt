/*
 * Models the next-page footer as either loading, or an error carrying its own loading flag.
 */
package com.torletor.kmp.listing.data

sealed interface NextPageLoadingItemType {
    data object Loading : NextPageLoadingItemType
    data class Error(val isLoading: Boolean) : NextPageLoadingItemType
}
