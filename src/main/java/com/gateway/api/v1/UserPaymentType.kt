/*
 * Serializable record pairing an integer payment type id with a string binding id.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserPaymentType(
    val typeId: Int,
    val bindingId: String,
)
