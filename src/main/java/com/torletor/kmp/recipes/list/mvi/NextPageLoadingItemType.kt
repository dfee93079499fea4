/*
 * Two next-page item states: plain loading, or an error carrying isLoading.
 */
package com.torletor.kmp.recipes.list.mvi

sealed interface NextPageLoadingItemType {
    data object Loading : NextPageLoadingItemType
    data class Error(val isLoading: Boolean) : NextPageLoadingItemType
}
