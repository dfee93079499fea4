/*
 * Pairs a can-deliver flag for an address with its zone list.
 */
package com.torletor.platform.receivemethod.entity

data class UserAddressCheck(
    val canDeliver: Boolean,
    val zones: ArrayList<ReceiveMethodZone>,
)
