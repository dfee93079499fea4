/*
 * Marks the next-page list item as loading, or as an error that carries an isLoading flag, false
 * by default.
 */
package com.torletor.platform.goods.comments.all.viewstate

sealed class NextPageLoadingItemType {
    data object Loading : NextPageLoadingItemType()
    data class Error(val isLoading: Boolean = false) : NextPageLoadingItemType()
}
