/*
 * Holds one order submission as a kotlinx-serializable value with eight required string fields.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Input that lacks any of the last four keys still decodes, leaving those fields null.
 */
@Serializable
data class OrderSendRequest(
    val file: String,
    val orderNumber: String,
    val receiptDate: String,
    val inn: String,
    val email: String,
    val phone: String,
    val name: String,
    val city: String,
    val contract: String? = null,
    val company: String? = null,
    val kpp: String? = null,
    val utm: String? = null,
)
