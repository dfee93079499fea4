/*
 * Requires both experiment flags and a non-null order code accepted as planned, express or pickup.
 */
package com.torletor.platform.cart.order.cancel.mvi

val OrderCancelState.isCancellationReasonExpEnabled: Boolean
    get() = expReasonForCancellationEnabled &&
    supportsOrderCancellationReasonExp && orderStateCode?.let {
    it.isAcceptedPlannedOrExpress() || it.isAcceptedPickup()
} == true
