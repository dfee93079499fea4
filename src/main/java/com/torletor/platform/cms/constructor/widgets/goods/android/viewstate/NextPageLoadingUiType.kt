/*
 * Sealed next-page state, either Loading or Error, so a when over it needs no else.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.viewstate

sealed class NextPageLoadingUiType {
    data object Loading : NextPageLoadingUiType()

    data class Error(val isLoading: Boolean) : NextPageLoadingUiType()
}
