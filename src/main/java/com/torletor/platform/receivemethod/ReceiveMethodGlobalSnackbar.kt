/*
 * Snackbar events for the receive-method screens, as one closed set under GlobalSnackbar: the four
 * error variants carry a text to show, while the four object variants carry no data and are told
 * apart by their type alone.
 */
package com.torletor.platform.receivemethod

import com.torletor.platform.notify.GlobalSnackbar

sealed interface ReceiveMethodGlobalSnackbar : GlobalSnackbar {
    data class SetUserAddressError(
        val text: String,
    ) : ReceiveMethodGlobalSnackbar

    data class SetUserStoreError(
        val text: String,
    ) : ReceiveMethodGlobalSnackbar

    data class DeleteStoreError(
        val text: String,
    ) : ReceiveMethodGlobalSnackbar

    data class SelectAddressError(
        val text: String,
    ) : ReceiveMethodGlobalSnackbar

    data object StoreAddressChanged : ReceiveMethodGlobalSnackbar
    data object AddressHasBeenDeleted : ReceiveMethodGlobalSnackbar
    data object AddressSuccessfullyChanged : ReceiveMethodGlobalSnackbar
    data object UserDeleteInfo : ReceiveMethodGlobalSnackbar

}
