/*
 * Describes the trailing row of the list: either loading, or failed, with a flag that is set while
 * a retry runs.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.model

sealed interface NextPageLoadingItemType {

    data object Loading : NextPageLoadingItemType

    data class Error(val isLoading: Boolean) : NextPageLoadingItemType
}
