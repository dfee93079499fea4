/*
 * Holds the checklist data, copied once from OrderChecklistArguments, the expQrCode flag and the
 * brand cart config. Nullable fields are passed through as given, and no defaults are applied
 * here.
 */
package com.torletor.platform.cart.orderchecklist.mvi

import java.util.Date

data class OrderChecklistState(
    val deliveryType: String?,
    val deliveryDate: Date?,
    val paymentTypeId: String,
    val expQrCode: Boolean,
    val deliveryTimeFrom: Date?,
    val deliveryTimeTo: Date?,
    val deliveryAddress: String,
    val deliveryIsNewInterval: String?,
    val storeOpen: String?,
    val storeClose: String?,
    val orderCreatedAt: Date?,
    val ulybkaCheckoutIntervalKind: String?,
    val supportsOrderEditing: Boolean,
    val isEditableOrder: Boolean,
)
