/*
 * Serializable body for adding a payment binding, carrying required success and fail URLs and a
 * numeric payment type id.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class PaymentBindingAddRequestBodyDto(
    @SerialName("SuccessUrl")
    val successUrl: String,
    @SerialName("FailUrl")
    val failUrl: String,
    @SerialName("PaymentTypeId")
    val paymentTypeId: Int,
)
