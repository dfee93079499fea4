package com.torletor.kmp.receivemethod.usecase

import com.torletor.kmp.receivemethod.data.ReceiveMethodZone

/**
 * equals is still generated from both fields, so it agrees with the custom hashCode.
 */
data class DeliveryAvailability(
    val zones: ArrayList<ReceiveMethodZone>,
    val canDelivery: Boolean
) {
    // canDelivery comes first in the hash and in the text form
    override fun hashCode(): Int = canDelivery.hashCode() * 31 + zones.hashCode()

    override fun toString(): String = "DeliveryAvailability(canDelivery=$canDelivery, zones=$zones)"
}
