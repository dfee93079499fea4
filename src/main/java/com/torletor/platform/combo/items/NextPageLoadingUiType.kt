/*
 * A closed set of two states: Loading, or Error with an isLoading flag.
 */
package com.torletor.platform.combo.items

internal sealed interface NextPageLoadingUiType {

    data object Loading : NextPageLoadingUiType

    data class Error(val isLoading: Boolean) : NextPageLoadingUiType
}
