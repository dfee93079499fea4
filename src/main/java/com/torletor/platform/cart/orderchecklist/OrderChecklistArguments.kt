/*
 * Holds the order, store, delivery, payment and timing values passed to the order checklist, with
 * nullable fields for data that may be absent.
 */
package com.torletor.platform.cart.orderchecklist

import java.util.Date

data class OrderChecklistArguments(
    val orderId: String,
    val storeAlias: String,
    val deliveryType: String?,
    val deliveryDate: Date?,
    val paymentTypeId: String,
    val deliveryTimeFrom: Date?,
    val deliveryTimeTo: Date?,
    val deliveryAddress: String,
    val deliveryIsNewInterval: String?,
    val deliveryChangedInHours: Float?,
    val isEditableOrder: Boolean,
    val storeOpen: String?,
    val storeClose: String?,
    val orderCreatedAt: Date?,
    val ulybkaCheckoutIntervalKind: String?
)
