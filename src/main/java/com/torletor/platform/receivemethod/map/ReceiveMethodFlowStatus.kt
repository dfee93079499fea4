/*
 * Status with two cases: not started, or an add-address request sent for a savedAddressesId.
 */
package com.torletor.platform.receivemethod.map

sealed class ReceiveMethodFlowStatus {

    object NotStarted : ReceiveMethodFlowStatus()

    data class AddAddressRequestHasBeenSent(val savedAddressesId: Long) : ReceiveMethodFlowStatus()

}
