/*
 * Serializable holder for three string fields, only one of which is required.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization fails decoding without sbolInvoiceId, while absent orderNumber or
 * merchantLogin become null.
 */
@Serializable
data class PaymentBindingTaldavelResponseDto(
    val sbolInvoiceId: String,
    val orderNumber: String? = null,
    val merchantLogin: String? = null,
)
