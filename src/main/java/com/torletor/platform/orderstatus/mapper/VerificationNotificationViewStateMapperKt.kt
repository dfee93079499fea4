/*
 * Status sets read by VerificationNotificationViewStateMapper. CONTROL_STATUSES applies to the old
 * design, and REDESIGN_PICKUP_STATUSES adds BUILD and EDITING for the redesign.
 */
@file:JvmName("VerificationNotificationViewStateMapperKt")

package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.entity.cart.OrderStateCode

val REDESIGN_PICKUP_STATUSES = setOf(
    OrderStateCode.ACCEPTED_PICKUP,
    OrderStateCode.BUILD,
    OrderStateCode.BUILD_PICKUP,
    OrderStateCode.EDITING,
    OrderStateCode.PAYMENT_FAILURE
)

val CONTROL_STATUSES = setOf(
    OrderStateCode.ACCEPTED_PICKUP,
    OrderStateCode.BUILD_PICKUP,
    OrderStateCode.PAYMENT_FAILURE
)
