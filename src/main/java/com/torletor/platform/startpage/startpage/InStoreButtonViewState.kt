/*
 * In-store button state: Loading, or Success carrying the chosen button variant.
 */
package com.torletor.platform.startpage.startpage

sealed interface InStoreButtonViewState {
    data object Loading : InStoreButtonViewState
    data class Success(
        val variant: InStoreButtonVariant,
    ) : InStoreButtonViewState
}
