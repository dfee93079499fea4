/*
 * Inputs for opening order details; only orderId is required, and the rest default to null or
 * false.
 */
package com.torletor.platform.orderdetails.api

data class OrderDetailsArguments(
    val orderId: String,
    val deliveryType: String? = null,
    val purchaseId: String? = null,
    val cartType: Int? = null,
    val isFromBonusHistory: Boolean = false,
    val isShowPopUpAssembleIncomplete: Boolean = false
)
