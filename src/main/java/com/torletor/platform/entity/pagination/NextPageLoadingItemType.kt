/*
 * Describes the next-page item as loading, or as an error with its own loading flag.
 */
package com.torletor.platform.entity.pagination

sealed interface NextPageLoadingItemType {
    data object Loading : NextPageLoadingItemType
    data class Error(val isLoading: Boolean) : NextPageLoadingItemType
}
