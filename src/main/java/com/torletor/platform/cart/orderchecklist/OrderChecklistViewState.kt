/*
 * The checklist view state is either Delivery or Pickup. Each carries a description lambda that is
 * evaluated during composition, plus flags that decide which extra rows are shown.
 */
package com.torletor.platform.cart.orderchecklist

sealed interface OrderChecklistViewState {
    data class Delivery(
        val deliveryInfoDescription: DeliveryInfoDescriptionLambda,
        val isVisibleCanBeEdited: Boolean,
    ) : OrderChecklistViewState

    data class Pickup(
        val pickupInfoDescription: PickupInfoDescriptionLambda,
        val orderSumDescription: String,
        val isVisibleReminderQrCode: Boolean,
    ) : OrderChecklistViewState
}
