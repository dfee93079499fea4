/*
 * Marks the next-page item as either loading or an error that carries a loading flag.
 */
package com.torletor.platform.orderhistory.mvi

sealed class NextPageLoadingItemType {
    object Loading : NextPageLoadingItemType()
    data class Error(val isLoading: Boolean) : NextPageLoadingItemType()
}
