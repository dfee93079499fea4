/*
 * Immutable snapshot of the address and store picker screen, grouping the address list, the store
 * list with its delete-confirmation dialog, a fullscreen error and the tab bar. Alongside these
 * sit flags for tab availability, whether the screen was opened from checkout, and which flow and
 * design to use. Only isTabsEnabled has a default, which is true.
 */
package com.torletor.platform.receivemethod.myaddresses

import kotlinx.collections.immutable.ImmutableList

data class MyAddressesViewState(
    val addressesViewState: AddressesViewState,
    val storesViewState: StoresViewState,
    val fullscreenError: FullscreenError,
    val tabsState: TabsViewState,
    val isTabsEnabled: Boolean = true,
    val isStartFromCheckout: Boolean,
    val useOnlineReceiveFlow: Boolean,
    val newAddressDesign: Boolean,
) {

    /**
     * The addresses are held in an ImmutableList, so they cannot be changed through this
     * reference, while stores below are a plain List.
     */
    data class AddressesViewState(
        val isListLoading: Boolean,
        val isButtonLoading: Boolean,
        val addresses: ImmutableList<Address>,
        val confirmButtonEnabled: Boolean,
        val isEmptyStateShow: Boolean,
    )

    /**
     * storeIdForDelete is a non-null String, so "no store pending deletion" has to be expressed by
     * some string value rather than by null.
     */
    data class StoresViewState(
        val stores: List<Store>,
        val isButtonLoading: Boolean,
        val confirmButtonEnabled: Boolean,
        val isEmptystateShow: Boolean,
        val deleteDialogViewState: DeleteDialogViewState,
        val storeIdForDelete: String,
    ) {
        data class DeleteDialogViewState(
            val isShow: Boolean,
        )
    }

    /**
     * title and subtitle are nullable and are set independently of showsFullscreenError.
     */
    data class FullscreenError(
        val showsFullscreenError: Boolean,
        val title: String?,
        val subtitle: String?
    )
}
