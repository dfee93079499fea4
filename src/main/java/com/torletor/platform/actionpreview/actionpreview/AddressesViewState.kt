/*
 * Describes what the addresses part of the bottom sheet shows: loading, a list of pickup stores, a
 * list of user addresses or a network error.
 */
package com.torletor.platform.actionpreview.actionpreview

import com.torletor.kmp.receivemethod.data.UserAddress

import kotlinx.collections.immutable.ImmutableList

/**
 * Every state carries buttonText, so the sheet's button label can be read without checking which
 * state is active.
 */
interface AddressesViewState {
    val buttonText: String

    data class Loading(
        override val buttonText: String
    ) : AddressesViewState

    data class PickupSuccess(
        override val buttonText: String,
        val stores: ImmutableList<PickupStoreRowViewState>
    ) : AddressesViewState

    data class AddressSuccess(
        override val buttonText: String,
        val addresses: ImmutableList<UserAddress>
    ) : AddressesViewState

    /**
     * The error state carries its own title and subtitle text next to the button label, so a
     * network error needs no separate lookup to render.
     */
    data class NetworkError(
        val errorTitle: String,
        val errorSubtitle: String,
        override val buttonText: String
    ) : AddressesViewState
}
