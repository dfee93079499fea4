/*
 * Serializable pair of payment type and binding identifiers, keyed by property names.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.Serializable

@Serializable
data class DefaultPaymentTypeDto(
    val typeId: String,
    val bindingId: String
)
