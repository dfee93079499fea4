/*
 * Defines the order-add request payload for kotlinx.serialization, with each property mapped to
 * its PascalCase JSON key.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both nullable IDs have no default, so callers must pass them, even as null.
 */
@Serializable
data class OrderAddRequestBodyDto(
    @SerialName("PaymentTypeId")
    val paymentTypeId: String,
    @SerialName("PaymentBindingId")
    val paymentBindingId: String?,
    @SerialName("PaymentSuccessUrl")
    val paymentSuccessUrl: String,
    @SerialName("PaymentCancelUrl")
    val paymentCancelUrl: String,
    @SerialName("DeliveryIntervalId")
    val deliveryIntervalId: String?,
    @SerialName("StrictModeEnable")
    val strictModeEnable: Boolean,
    @SerialName("CanAcceptEarly")
    val canAcceptEarly: Boolean
)
