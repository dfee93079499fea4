/*
 * Bottom loader states for the next recipes page: loading, or failed with a retry flag.
 */
package com.torletor.platform.recipes.recipeslist.viewstate

sealed interface NextPageLoadingItemType {
    data object Loading : NextPageLoadingItemType

    data class Error(
        val isLoading: Boolean
    ) : NextPageLoadingItemType
}
