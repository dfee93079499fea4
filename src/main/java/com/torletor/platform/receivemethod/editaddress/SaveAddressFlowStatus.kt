/*
 * Save-address flow is either not started, or sent with the saved-addresses id.
 */
package com.torletor.platform.receivemethod.editaddress

sealed class SaveAddressFlowStatus {
    object NotStarted : SaveAddressFlowStatus()
    data class AddAddressRequestHasBeenSent(val savedAddressesId: Long) : SaveAddressFlowStatus()
}
