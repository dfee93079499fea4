/*
 * Invoice record for kotlinx serialization; every field defaults to null, so absent JSON keys
 * decode without error.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Invoice(
    val id: Int? = null,
    val number: String? = null,
    val totalSum: String? = null,
    val downloadLink: String? = null,
    val createdAt: String? = null,
    val orderId: String? = null,
    val isGenerated: Boolean? = null,
)
