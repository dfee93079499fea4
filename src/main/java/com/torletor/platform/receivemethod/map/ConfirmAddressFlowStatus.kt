/*
 * Status with two cases: not started, or an add-address request sent for a savedAddressesId.
 */
package com.torletor.platform.receivemethod.map

sealed class ConfirmAddressFlowStatus {

    object NotStarted : ConfirmAddressFlowStatus()

    data class AddAddressRequestHasBeenSent(val savedAddressesId: Long) : ConfirmAddressFlowStatus()

}
