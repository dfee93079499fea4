/*
 * Carries visibility flags for two buttons, with the pickup one hidden by default, plus an empty
 * Listeners holder.
 */
package com.torletor.platform.cart.android.common.content.button

data class GetByQrCodeClientData(
    val isReceiptButtonVisible: Boolean,
    val isFindPickupLocationButtonVisible: Boolean = false,
    val listeners: Listeners
) {

    class Listeners

}
